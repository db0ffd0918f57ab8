/*
 * Supplies a UserDatabaseManager by resolving an Android Context on each get and passing it to
 * UserModule.provideUserDatabaseManager.
 */
package com.norvino.skydoc.dagger.application.modules;

import android.content.Context;

import com.norvino.skydoc.database.user.UserDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserDatabaseManagerFactory implements Factory<UserDatabaseManager> {
  private final Provider<Context> contextProvider;

  public UserModule_ProvideUserDatabaseManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDatabaseManager get() {
    // The context is resolved and the module method called again on every call, so this class
    // holds no manager.
    return provideUserDatabaseManager(contextProvider.get());
  }

  public static UserModule_ProvideUserDatabaseManagerFactory create(
      Provider<Context> contextProvider) {
    return new UserModule_ProvideUserDatabaseManagerFactory(contextProvider);
  }

  public static UserDatabaseManager provideUserDatabaseManager(Context context) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(UserModule.provideUserDatabaseManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
