/*
 * Produces ManualApi from a single OkHttpClient provider through ApiModule.provideManualApi and
 * fails fast on a null result. Unlike the other API factories in this package, it passes no
 * converter factory.
 */
package com.norvino.skydoc.dagger.application.modules.network;

import com.norvino.skydoc.data.manual.remote.retrofit.ManualApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideManualApiFactory implements Factory<ManualApi> {
  private final Provider<OkHttpClient> downloadHttpClientProvider;

  public ApiModule_ProvideManualApiFactory(Provider<OkHttpClient> downloadHttpClientProvider) {
    this.downloadHttpClientProvider = downloadHttpClientProvider;
  }

  @Override
  public ManualApi get() {
    // The client is fetched from the provider again on every call to get().
    return provideManualApi(downloadHttpClientProvider.get());
  }

  public static ApiModule_ProvideManualApiFactory create(
      Provider<OkHttpClient> downloadHttpClientProvider) {
    return new ApiModule_ProvideManualApiFactory(downloadHttpClientProvider);
  }

  public static ManualApi provideManualApi(OkHttpClient downloadHttpClient) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNull(
        ApiModule.provideManualApi(downloadHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
