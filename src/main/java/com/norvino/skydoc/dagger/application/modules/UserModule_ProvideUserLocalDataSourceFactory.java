/*
 * Supplies a UserLocalDataSource by resolving a UserDatabaseManager on each get and passing it to
 * UserModule.provideUserLocalDataSource. The manager is the type that
 * UserModule_ProvideUserDatabaseManagerFactory produces.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.data.user.local.UserLocalDataSource;
import com.norvino.skydoc.database.user.UserDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserLocalDataSourceFactory implements Factory<UserLocalDataSource> {
  private final Provider<UserDatabaseManager> databaseManagerProvider;

  public UserModule_ProvideUserLocalDataSourceFactory(
      Provider<UserDatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public UserLocalDataSource get() {
    // The database manager is fetched again and the module method called again on every call.
    return provideUserLocalDataSource(databaseManagerProvider.get());
  }

  public static UserModule_ProvideUserLocalDataSourceFactory create(
      Provider<UserDatabaseManager> databaseManagerProvider) {
    return new UserModule_ProvideUserLocalDataSourceFactory(databaseManagerProvider);
  }

  public static UserLocalDataSource provideUserLocalDataSource(
      UserDatabaseManager databaseManager) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(UserModule.provideUserLocalDataSource(databaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
