/*
 * Wraps GsonConverterProvider.providesGsonConverter as a stateless Dagger factory shared through
 * an enum holder. Each get() calls the module method again, which builds a new converter factory.
 */
package com.norvino.skydoc.dagger.application.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterProvider_ProvidesGsonConverterFactory implements Factory<GsonConverterFactory> {
  @Override
  public GsonConverterFactory get() {
    return providesGsonConverter();
  }

  public static GsonConverterProvider_ProvidesGsonConverterFactory create() {
    return InstanceHolder.INSTANCE.value;
  }

  public static GsonConverterFactory providesGsonConverter() {
    return Preconditions.checkNotNull(
        GsonConverterProvider.providesGsonConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private enum InstanceHolder {
    INSTANCE;

    /**
     * This instance is created once, when create() first touches InstanceHolder.
     */
    private final GsonConverterProvider_ProvidesGsonConverterFactory value = new GsonConverterProvider_ProvidesGsonConverterFactory();
  }
}
