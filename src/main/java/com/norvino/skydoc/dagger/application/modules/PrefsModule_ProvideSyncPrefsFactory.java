/*
 * Supplies SyncronizatinoPrefs by resolving an Android Context on each get and passing it to
 * PrefsModule.provideSyncPrefs.
 */
package com.norvino.skydoc.dagger.application.modules;

import android.content.Context;

import com.norvino.skydoc.data.prefs.SyncronizatinoPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsModule_ProvideSyncPrefsFactory implements Factory<SyncronizatinoPrefs> {
  private final Provider<Context> contextProvider;

  public PrefsModule_ProvideSyncPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncronizatinoPrefs get() {
    return provideSyncPrefs(contextProvider.get());
  }

  public static PrefsModule_ProvideSyncPrefsFactory create(Provider<Context> contextProvider) {
    return new PrefsModule_ProvideSyncPrefsFactory(contextProvider);
  }

  public static SyncronizatinoPrefs provideSyncPrefs(Context context) {
    // A null result from the module method raises a NullPointerException with this message instead
    // of being returned.
    return Preconditions.checkNotNull(PrefsModule.provideSyncPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
