/*
 * Creates UserApi by drawing an OkHttpClient and a GsonConverterFactory from their providers and
 * passing both to ApiModule.provideUserApi. It is wired to the default client provider, while the
 * DocumentsApi and ManualApi factories take a download client provider.
 */
package com.norvino.skydoc.dagger.application.modules.network;

import com.norvino.skydoc.data.user.remote.retrofit.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final Provider<OkHttpClient> defaultHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ApiModule_ProvideUserApiFactory(
      Provider<OkHttpClient> defaultHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.defaultHttpClientProvider = defaultHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public UserApi get() {
    // Asks the client provider before the converter provider on each call, and neither result is
    // stored.
    return provideUserApi(defaultHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static ApiModule_ProvideUserApiFactory create(
      Provider<OkHttpClient> defaultHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new ApiModule_ProvideUserApiFactory(defaultHttpClientProvider, gsonConverterFactoryProvider);
  }

  public static UserApi provideUserApi(
      OkHttpClient defaultHttpClient, GsonConverterFactory gsonConverterFactory) {
    // Any null returned by the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        ApiModule.provideUserApi(defaultHttpClient, gsonConverterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
