/*
 * Supplies AuthorizationPrefs by resolving an Android Context on each get and passing it to
 * PrefsModule.provideAuthPrefs.
 */
package com.norvino.skydoc.dagger.application.modules;

import android.content.Context;

import com.norvino.skydoc.data.user.local.prefs.AuthorizationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsModule_ProvideAuthPrefsFactory implements Factory<AuthorizationPrefs> {
  private final Provider<Context> contextProvider;

  public PrefsModule_ProvideAuthPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizationPrefs get() {
    return provideAuthPrefs(contextProvider.get());
  }

  public static PrefsModule_ProvideAuthPrefsFactory create(Provider<Context> contextProvider) {
    return new PrefsModule_ProvideAuthPrefsFactory(contextProvider);
  }

  public static AuthorizationPrefs provideAuthPrefs(Context context) {
    // A null result from the module method raises a NullPointerException with this message instead
    // of being returned.
    return Preconditions.checkNotNull(PrefsModule.provideAuthPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
