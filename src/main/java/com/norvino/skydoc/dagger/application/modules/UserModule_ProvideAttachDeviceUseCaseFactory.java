/*
 * Supplies an AttachDeviceUseCase built by UserModule.provideAttachDeviceUseCase from a user
 * remote source, a RefreshUserUseCase and a CredentialsDataSource. The providers are stored at
 * construction, and each get resolves all three again and calls the module method again. The
 * static provideAttachDeviceUseCase is shared by get and direct callers, and it refuses null.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.data.user.local.CredentialsDataSource;
import com.norvino.skydoc.data.user.remote.UserRemoteDataSource;
import com.norvino.skydoc.domain.user.AttachDeviceUseCase;
import com.norvino.skydoc.domain.user.RefreshUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideAttachDeviceUseCaseFactory implements Factory<AttachDeviceUseCase> {
  private final Provider<UserRemoteDataSource> userRemoteDataSourceProvider;

  /**
   * The refresh use case comes from its own provider, so whatever that provider does to build it
   * happens during this factory's get.
   */
  private final Provider<RefreshUserUseCase> refreshUserUseCaseProvider;

  private final Provider<CredentialsDataSource> credentialsDataSourceProvider;

  public UserModule_ProvideAttachDeviceUseCaseFactory(
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider,
      Provider<RefreshUserUseCase> refreshUserUseCaseProvider,
      Provider<CredentialsDataSource> credentialsDataSourceProvider) {
    this.userRemoteDataSourceProvider = userRemoteDataSourceProvider;
    this.refreshUserUseCaseProvider = refreshUserUseCaseProvider;
    this.credentialsDataSourceProvider = credentialsDataSourceProvider;
  }

  @Override
  public AttachDeviceUseCase get() {
    // The arguments resolve left to right (remote source, refresh use case, credentials); an
    // exception in one skips the rest and the module call.
    return provideAttachDeviceUseCase(userRemoteDataSourceProvider.get(), refreshUserUseCaseProvider.get(), credentialsDataSourceProvider.get());
  }

  public static UserModule_ProvideAttachDeviceUseCaseFactory create(
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider,
      Provider<RefreshUserUseCase> refreshUserUseCaseProvider,
      Provider<CredentialsDataSource> credentialsDataSourceProvider) {
    return new UserModule_ProvideAttachDeviceUseCaseFactory(userRemoteDataSourceProvider, refreshUserUseCaseProvider, credentialsDataSourceProvider);
  }

  public static AttachDeviceUseCase provideAttachDeviceUseCase(
      UserRemoteDataSource userRemoteDataSource, RefreshUserUseCase refreshUserUseCase,
      CredentialsDataSource credentialsDataSource) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(UserModule.provideAttachDeviceUseCase(userRemoteDataSource, refreshUserUseCase, credentialsDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
