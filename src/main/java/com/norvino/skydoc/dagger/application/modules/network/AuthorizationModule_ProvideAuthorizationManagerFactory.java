/*
 * Assembles AuthorizationManager from a RefreshUserUseCase, an AttachDeviceUseCase and a
 * CredentialsDataSource, each drawn from its own provider and passed to
 * AuthorizationModule.provideAuthorizationManager. The constructor and create() only store the
 * providers, and no dependency is resolved until get() runs. The static
 * provideAuthorizationManager lets a caller that already holds the three objects skip the
 * providers and still get the same null check.
 */
package com.norvino.skydoc.dagger.application.modules.network;

import com.norvino.skydoc.data.user.local.CredentialsDataSource;
import com.norvino.skydoc.domain.user.AttachDeviceUseCase;
import com.norvino.skydoc.domain.user.RefreshUserUseCase;
import com.norvino.skydoc.network.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideAuthorizationManagerFactory implements Factory<AuthorizationManager> {
  private final Provider<RefreshUserUseCase> refreshUserUseCaseProvider;

  private final Provider<AttachDeviceUseCase> attachDeviceUseCaseProvider;

  private final Provider<CredentialsDataSource> credentialsDataSourceProvider;

  public AuthorizationModule_ProvideAuthorizationManagerFactory(
      Provider<RefreshUserUseCase> refreshUserUseCaseProvider,
      Provider<AttachDeviceUseCase> attachDeviceUseCaseProvider,
      Provider<CredentialsDataSource> credentialsDataSourceProvider) {
    this.refreshUserUseCaseProvider = refreshUserUseCaseProvider;
    this.attachDeviceUseCaseProvider = attachDeviceUseCaseProvider;
    this.credentialsDataSourceProvider = credentialsDataSourceProvider;
  }

  @Override
  public AuthorizationManager get() {
    // Resolves the providers left to right, in the order the module method takes its arguments,
    // once per call and with no caching. If one provider throws, the providers after it are never
    // asked.
    return provideAuthorizationManager(refreshUserUseCaseProvider.get(), attachDeviceUseCaseProvider.get(), credentialsDataSourceProvider.get());
  }

  public static AuthorizationModule_ProvideAuthorizationManagerFactory create(
      Provider<RefreshUserUseCase> refreshUserUseCaseProvider,
      Provider<AttachDeviceUseCase> attachDeviceUseCaseProvider,
      Provider<CredentialsDataSource> credentialsDataSourceProvider) {
    return new AuthorizationModule_ProvideAuthorizationManagerFactory(refreshUserUseCaseProvider, attachDeviceUseCaseProvider, credentialsDataSourceProvider);
  }

  public static AuthorizationManager provideAuthorizationManager(
      RefreshUserUseCase refreshUserUseCase, AttachDeviceUseCase attachDeviceUseCase,
      CredentialsDataSource credentialsDataSource) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        AuthorizationModule.provideAuthorizationManager(refreshUserUseCase, attachDeviceUseCase, credentialsDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
