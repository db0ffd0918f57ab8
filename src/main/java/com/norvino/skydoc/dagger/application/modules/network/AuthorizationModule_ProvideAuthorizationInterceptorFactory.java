/*
 * Exposes AuthErrorInterceptor to Dagger through a factory with no fields. Because it has no
 * state, one shared instance serves every caller.
 */
package com.norvino.skydoc.dagger.application.modules.network;

import com.norvino.skydoc.network.AuthErrorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorizationModule_ProvideAuthorizationInterceptorFactory implements Factory<AuthErrorInterceptor> {
  @Override
  public AuthErrorInterceptor get() {
    return provideAuthorizationInterceptor();
  }

  public static AuthorizationModule_ProvideAuthorizationInterceptorFactory create() {
    // Every call returns the same factory object held by the enum.
    return InstanceHolder.INSTANCE.value;
  }

  public static AuthErrorInterceptor provideAuthorizationInterceptor() {
    return Preconditions.checkNotNull(
        AuthorizationModule.provideAuthorizationInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initializes the enum constant on the first access to InstanceHolder, so the single
   * factory is created lazily and thread-safely.
   */
  private enum InstanceHolder {
    INSTANCE;

    private final AuthorizationModule_ProvideAuthorizationInterceptorFactory value = new AuthorizationModule_ProvideAuthorizationInterceptorFactory();
  }
}
