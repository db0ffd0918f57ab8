/*
 * Supplies FileManager objects by passing a Context from its provider to the static
 * UtilsModule.provideFileManager on every get(). Because the module method is static, no module
 * instance is stored.
 */
package com.norvino.skydoc.dagger.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideFileManagerFactory implements Factory<FileManager> {
  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideFileManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileManager get() {
    return provideFileManager(contextProvider.get());
  }

  public static UtilsModule_ProvideFileManagerFactory create(Provider<Context> contextProvider) {
    return new UtilsModule_ProvideFileManagerFactory(contextProvider);
  }

  public static FileManager provideFileManager(Context context) {
    // A null FileManager from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        UtilsModule.provideFileManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
