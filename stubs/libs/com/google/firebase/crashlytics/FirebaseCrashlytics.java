// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), written for this project:
// there is no report service, so recorded exceptions go to the log while collection is enabled.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  /**
   * Starts false, unlike the real SDK, which collects by default.
   */
  private volatile boolean collectionEnabled;

  private FirebaseCrashlytics() {
  }

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void setCrashlyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  public void recordException(Throwable throwable) {
    if (collectionEnabled && throwable != null) Log.e("FirebaseCrashlytics", "Non-fatal exception", throwable);
  }
}
