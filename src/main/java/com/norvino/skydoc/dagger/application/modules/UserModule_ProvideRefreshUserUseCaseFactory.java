/*
 * Supplies a RefreshUserUseCase built by UserModule.provideRefreshUserUseCase from a user remote
 * source, a user local source and a CredentialsDataSource. The three providers are stored at
 * construction and resolved only in get. Each get resolves them again and calls the module method
 * again. The static provideRefreshUserUseCase is shared by get and direct callers, and it rejects
 * null.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.data.user.local.CredentialsDataSource;
import com.norvino.skydoc.data.user.local.UserLocalDataSource;
import com.norvino.skydoc.data.user.remote.UserRemoteDataSource;
import com.norvino.skydoc.domain.user.RefreshUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideRefreshUserUseCaseFactory implements Factory<RefreshUserUseCase> {
  /**
   * All three providers stay unresolved until get; none is queried in the constructor.
   */
  private final Provider<UserRemoteDataSource> userRemoteDataSourceProvider;

  private final Provider<UserLocalDataSource> userLocalDataSourceProvider;

  private final Provider<CredentialsDataSource> credentialsDataSourceProvider;

  public UserModule_ProvideRefreshUserUseCaseFactory(
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<CredentialsDataSource> credentialsDataSourceProvider) {
    this.userRemoteDataSourceProvider = userRemoteDataSourceProvider;
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
    this.credentialsDataSourceProvider = credentialsDataSourceProvider;
  }

  @Override
  public RefreshUserUseCase get() {
    // The arguments resolve left to right (remote, local, credentials); a failure in an earlier
    // provider leaves the later ones unqueried and the module method uncalled.
    return provideRefreshUserUseCase(userRemoteDataSourceProvider.get(), userLocalDataSourceProvider.get(), credentialsDataSourceProvider.get());
  }

  public static UserModule_ProvideRefreshUserUseCaseFactory create(
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<CredentialsDataSource> credentialsDataSourceProvider) {
    return new UserModule_ProvideRefreshUserUseCaseFactory(userRemoteDataSourceProvider, userLocalDataSourceProvider, credentialsDataSourceProvider);
  }

  public static RefreshUserUseCase provideRefreshUserUseCase(
      UserRemoteDataSource userRemoteDataSource, UserLocalDataSource userLocalDataSource,
      CredentialsDataSource credentialsDataSource) {
    // A null module result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(UserModule.provideRefreshUserUseCase(userRemoteDataSource, userLocalDataSource, credentialsDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
