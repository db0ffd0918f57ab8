/*
 * Supplies a GetUserUseCase by resolving a UserLocalDataSource on each get and passing it to
 * UserModule.provideGetUserUseCase. That source is the type produced by
 * UserModule_ProvideUserLocalDataSourceFactory.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.data.user.local.UserLocalDataSource;
import com.norvino.skydoc.domain.user.GetUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideGetUserUseCaseFactory implements Factory<GetUserUseCase> {
  private final Provider<UserLocalDataSource> userLocalDataSourceProvider;

  public UserModule_ProvideGetUserUseCaseFactory(
      Provider<UserLocalDataSource> userLocalDataSourceProvider) {
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
  }

  @Override
  public GetUserUseCase get() {
    // The local source is fetched again and the module method called again on every call, so no
    // result is kept here.
    return provideGetUserUseCase(userLocalDataSourceProvider.get());
  }

  public static UserModule_ProvideGetUserUseCaseFactory create(
      Provider<UserLocalDataSource> userLocalDataSourceProvider) {
    return new UserModule_ProvideGetUserUseCaseFactory(userLocalDataSourceProvider);
  }

  public static GetUserUseCase provideGetUserUseCase(UserLocalDataSource userLocalDataSource) {
    // A null from the module method raises a NullPointerException with this message.
    return Preconditions.checkNotNull(UserModule.provideGetUserUseCase(userLocalDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
