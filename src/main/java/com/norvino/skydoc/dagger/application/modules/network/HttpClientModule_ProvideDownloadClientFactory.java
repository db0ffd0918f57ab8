/*
 * Supplies the download OkHttpClient by taking an AuthErrorInterceptor from its provider, handing
 * it to HttpClientModule.provideDownloadClient and throwing if that returns null. Its input and
 * output types match those of the default-client factory, so swapping the two module calls would
 * still compile.
 */
package com.norvino.skydoc.dagger.application.modules.network;

import com.norvino.skydoc.network.AuthErrorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpClientModule_ProvideDownloadClientFactory implements Factory<OkHttpClient> {
  private final Provider<AuthErrorInterceptor> authorizationInterceptorProvider;

  public HttpClientModule_ProvideDownloadClientFactory(
      Provider<AuthErrorInterceptor> authorizationInterceptorProvider) {
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // No result is kept, and each call resolves the interceptor and invokes the module method
    // again.
    return provideDownloadClient(authorizationInterceptorProvider.get());
  }

  public static HttpClientModule_ProvideDownloadClientFactory create(
      Provider<AuthErrorInterceptor> authorizationInterceptorProvider) {
    return new HttpClientModule_ProvideDownloadClientFactory(authorizationInterceptorProvider);
  }

  public static OkHttpClient provideDownloadClient(
      AuthErrorInterceptor authorizationInterceptor) {
    // A null client becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        HttpClientModule.provideDownloadClient(authorizationInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
