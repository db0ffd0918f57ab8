/*
 * Supplies a CredentialsDataSource by resolving AuthorizationPrefs on each get and passing them to
 * UserModule.provideCredentialsDataSource. The prefs type is the one that
 * PrefsModule_ProvideAuthPrefsFactory produces.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.data.user.local.CredentialsDataSource;
import com.norvino.skydoc.data.user.local.prefs.AuthorizationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideCredentialsDataSourceFactory implements Factory<CredentialsDataSource> {
  private final Provider<AuthorizationPrefs> authorizationPrefsProvider;

  public UserModule_ProvideCredentialsDataSourceFactory(
      Provider<AuthorizationPrefs> authorizationPrefsProvider) {
    this.authorizationPrefsProvider = authorizationPrefsProvider;
  }

  @Override
  public CredentialsDataSource get() {
    // The prefs are resolved again on every call, and the module method runs again every time.
    return provideCredentialsDataSource(authorizationPrefsProvider.get());
  }

  public static UserModule_ProvideCredentialsDataSourceFactory create(
      Provider<AuthorizationPrefs> authorizationPrefsProvider) {
    return new UserModule_ProvideCredentialsDataSourceFactory(authorizationPrefsProvider);
  }

  public static CredentialsDataSource provideCredentialsDataSource(
      AuthorizationPrefs authorizationPrefs) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(UserModule.provideCredentialsDataSource(authorizationPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
