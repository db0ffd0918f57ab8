/*
 * Supplies ManualInstallManager objects built by HelpModule.provideManualInstallManager from a
 * ManualApi, a ManualLocalDataSource and a MultipleFileDownloadManager. get() reads the three
 * providers and hands the values to the static provideManualInstallManager, which makes the module
 * call and throws a NullPointerException if it yields null. This factory keeps no result of its
 * own, so each get() runs the module method again.
 */
package com.norvino.skydoc.dagger.menu.manual;

import com.norvino.skydoc.data.manual.local.ManualLocalDataSource;
import com.norvino.skydoc.data.manual.remote.retrofit.ManualApi;
import com.norvino.skydoc.installmanagers.ManualInstallManager;
import com.norvino.skydoc.installmanagers.managers.MultipleFileDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpModule_ProvideManualInstallManagerFactory
    implements Factory<ManualInstallManager> {
  private final HelpModule module;

  private final Provider<ManualApi> manualApiProvider;

  private final Provider<ManualLocalDataSource> manualLocalDataSourceProvider;

  private final Provider<MultipleFileDownloadManager> multipleFileDownloadManagerProvider;

  public HelpModule_ProvideManualInstallManagerFactory(
      HelpModule module,
      Provider<ManualApi> manualApiProvider,
      Provider<ManualLocalDataSource> manualLocalDataSourceProvider,
      Provider<MultipleFileDownloadManager> multipleFileDownloadManagerProvider) {
    this.module = module;
    this.manualApiProvider = manualApiProvider;
    this.manualLocalDataSourceProvider = manualLocalDataSourceProvider;
    this.multipleFileDownloadManagerProvider = multipleFileDownloadManagerProvider;
  }

  @Override
  public ManualInstallManager get() {
    // Providers are called in the order api, local data source, download manager, matching the
    // module method's parameters; a provider that throws stops the call before the module is
    // reached.
    return provideManualInstallManager(
        module,
        manualApiProvider.get(),
        manualLocalDataSourceProvider.get(),
        multipleFileDownloadManagerProvider.get());
  }

  public static HelpModule_ProvideManualInstallManagerFactory create(
      HelpModule module,
      Provider<ManualApi> manualApiProvider,
      Provider<ManualLocalDataSource> manualLocalDataSourceProvider,
      Provider<MultipleFileDownloadManager> multipleFileDownloadManagerProvider) {
    return new HelpModule_ProvideManualInstallManagerFactory(
        module, manualApiProvider, manualLocalDataSourceProvider, multipleFileDownloadManagerProvider);
  }

  public static ManualInstallManager provideManualInstallManager(
      HelpModule instance,
      ManualApi manualApi,
      ManualLocalDataSource manualLocalDataSource,
      MultipleFileDownloadManager multipleFileDownloadManager) {
    // A non-null manager is returned as is; null becomes a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        instance.provideManualInstallManager(
            manualApi, manualLocalDataSource, multipleFileDownloadManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
