/*
 * Supplies DisplayUtils objects by passing a Context from its provider to the static
 * UtilsModule.provideDisplayUtils. Because the module method is static, no module instance is held
 * and the Context provider is the only state. A null result is turned into a NullPointerException.
 */
package com.norvino.skydoc.dagger.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideDisplayUtilsFactory implements Factory<DisplayUtils> {
  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideDisplayUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DisplayUtils get() {
    return provideDisplayUtils(contextProvider.get());
  }

  public static UtilsModule_ProvideDisplayUtilsFactory create(Provider<Context> contextProvider) {
    return new UtilsModule_ProvideDisplayUtilsFactory(contextProvider);
  }

  public static DisplayUtils provideDisplayUtils(Context context) {
    return Preconditions.checkNotNull(
        UtilsModule.provideDisplayUtils(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
