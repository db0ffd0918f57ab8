/*
 * Supplies UserRemoteDataSource to Dagger by pulling a UserApi from the injected provider and
 * passing it to UserModule.provideUserRemoteDataSource, rejecting a null result.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.data.user.remote.UserRemoteDataSource;
import com.norvino.skydoc.data.user.remote.retrofit.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserRemoteDataSourceFactory implements Factory<UserRemoteDataSource> {
  private final Provider<UserApi> userApiProvider;

  public UserModule_ProvideUserRemoteDataSourceFactory(Provider<UserApi> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserRemoteDataSource get() {
    // Nothing is cached here: each call fetches the UserApi from the provider again and runs the
    // module method again.
    return provideUserRemoteDataSource(userApiProvider.get());
  }

  public static UserModule_ProvideUserRemoteDataSourceFactory create(
      Provider<UserApi> userApiProvider) {
    return new UserModule_ProvideUserRemoteDataSourceFactory(userApiProvider);
  }

  public static UserRemoteDataSource provideUserRemoteDataSource(UserApi userApi) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        UserModule.provideUserRemoteDataSource(userApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
