/*
 * Supplies ManualLocalDataSource objects by passing a FileManager from its provider to
 * HelpModule.provideManualLocalDataSource on each get(). The static provideManualLocalDataSource
 * performs that call and turns a null result into a NullPointerException.
 */
package com.norvino.skydoc.dagger.menu.manual;

import com.norvino.skydoc.dagger.utils.FileManager;
import com.norvino.skydoc.data.manual.local.ManualLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpModule_ProvideManualLocalDataSourceFactory
    implements Factory<ManualLocalDataSource> {
  private final HelpModule module;

  /**
   * Only stored at construction and read on each get(), so building this factory does not itself
   * obtain a FileManager.
   */
  private final Provider<FileManager> fileManagerProvider;

  public HelpModule_ProvideManualLocalDataSourceFactory(
      HelpModule module, Provider<FileManager> fileManagerProvider) {
    this.module = module;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public ManualLocalDataSource get() {
    return provideManualLocalDataSource(module, fileManagerProvider.get());
  }

  public static HelpModule_ProvideManualLocalDataSourceFactory create(
      HelpModule module, Provider<FileManager> fileManagerProvider) {
    return new HelpModule_ProvideManualLocalDataSourceFactory(module, fileManagerProvider);
  }

  public static ManualLocalDataSource provideManualLocalDataSource(
      HelpModule instance, FileManager fileManager) {
    return Preconditions.checkNotNull(
        instance.provideManualLocalDataSource(fileManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
