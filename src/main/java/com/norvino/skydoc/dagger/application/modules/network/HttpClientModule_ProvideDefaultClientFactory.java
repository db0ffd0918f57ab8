/*
 * Builds the default OkHttpClient by passing an AuthErrorInterceptor from the injected provider to
 * HttpClientModule.provideDefaultClient and rejecting a null result. It matches the
 * download-client factory except for the module method it calls.
 */
package com.norvino.skydoc.dagger.application.modules.network;

import com.norvino.skydoc.network.AuthErrorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpClientModule_ProvideDefaultClientFactory implements Factory<OkHttpClient> {
  private final Provider<AuthErrorInterceptor> authorizationInterceptorProvider;

  public HttpClientModule_ProvideDefaultClientFactory(
      Provider<AuthErrorInterceptor> authorizationInterceptorProvider) {
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is requested from its provider on each call. A new client results every time
    // unless the module method itself returns a reused one.
    return provideDefaultClient(authorizationInterceptorProvider.get());
  }

  public static HttpClientModule_ProvideDefaultClientFactory create(
      Provider<AuthErrorInterceptor> authorizationInterceptorProvider) {
    return new HttpClientModule_ProvideDefaultClientFactory(authorizationInterceptorProvider);
  }

  public static OkHttpClient provideDefaultClient(AuthErrorInterceptor authorizationInterceptor) {
    return Preconditions.checkNotNull(
        HttpClientModule.provideDefaultClient(authorizationInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
