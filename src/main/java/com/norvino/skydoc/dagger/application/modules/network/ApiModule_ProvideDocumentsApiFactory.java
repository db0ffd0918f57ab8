/*
 * Builds DocumentsApi by taking an OkHttpClient and a GsonConverterFactory from two providers and
 * handing both to ApiModule.provideDocumentsApi, with a null check on the result. The constructor
 * and create() only store the providers, and the real work happens in get() on each call.
 */
package com.norvino.skydoc.dagger.application.modules.network;

import com.norvino.skydoc.data.documents.remote.retrofit.DocumentsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Yields DocumentsApi, built on the download client rather than the
 * default one, plus the shared Gson converter.
 */
public final class ApiModule_ProvideDocumentsApiFactory implements Factory<DocumentsApi> {
  private final Provider<OkHttpClient> downloadHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ApiModule_ProvideDocumentsApiFactory(
      Provider<OkHttpClient> downloadHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.downloadHttpClientProvider = downloadHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public DocumentsApi get() {
    // Both providers are queried in argument order, client first, every time get() runs, and this
    // factory keeps no result.
    return provideDocumentsApi(downloadHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static ApiModule_ProvideDocumentsApiFactory create(
      Provider<OkHttpClient> downloadHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new ApiModule_ProvideDocumentsApiFactory(downloadHttpClientProvider, gsonConverterFactoryProvider);
  }

  public static DocumentsApi provideDocumentsApi(
      OkHttpClient downloadHttpClient, GsonConverterFactory gsonConverterFactory) {
    // A null from ApiModule.provideDocumentsApi becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        ApiModule.provideDocumentsApi(downloadHttpClient, gsonConverterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
