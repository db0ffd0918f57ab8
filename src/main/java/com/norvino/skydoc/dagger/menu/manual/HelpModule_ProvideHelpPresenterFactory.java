/*
 * Supplies HelpPresenter objects by gathering a Context, a ManualLocalDataSource and a
 * ManualInstallManager from their providers and passing them to HelpModule.provideHelpPresenter.
 * The instance get() is only a wrapper; the static provideHelpPresenter holds the module call and
 * its null check, so it also works with objects the caller already has. A null result raises a
 * NullPointerException instead of reaching the caller.
 */
package com.norvino.skydoc.dagger.menu.manual;

import android.content.Context;

import com.norvino.skydoc.data.manual.local.ManualLocalDataSource;
import com.norvino.skydoc.installmanagers.ManualInstallManager;
import com.norvino.skydoc.modules.menu.help.HelpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpModule_ProvideHelpPresenterFactory implements Factory<HelpPresenter> {
  private final HelpModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ManualLocalDataSource> manualLocalDataSourceProvider;

  private final Provider<ManualInstallManager> manualInstallManagerProvider;

  public HelpModule_ProvideHelpPresenterFactory(
      HelpModule module,
      Provider<Context> contextProvider,
      Provider<ManualLocalDataSource> manualLocalDataSourceProvider,
      Provider<ManualInstallManager> manualInstallManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.manualLocalDataSourceProvider = manualLocalDataSourceProvider;
    this.manualInstallManagerProvider = manualInstallManagerProvider;
  }

  @Override
  public HelpPresenter get() {
    // The three providers are queried fresh on every call in the order listed; any sharing of the
    // data source or install manager between presenters is decided by those providers, not here.
    return provideHelpPresenter(
        module,
        contextProvider.get(),
        manualLocalDataSourceProvider.get(),
        manualInstallManagerProvider.get());
  }

  public static HelpModule_ProvideHelpPresenterFactory create(
      HelpModule module,
      Provider<Context> contextProvider,
      Provider<ManualLocalDataSource> manualLocalDataSourceProvider,
      Provider<ManualInstallManager> manualInstallManagerProvider) {
    return new HelpModule_ProvideHelpPresenterFactory(
        module, contextProvider, manualLocalDataSourceProvider, manualInstallManagerProvider);
  }

  public static HelpPresenter provideHelpPresenter(
      HelpModule instance,
      Context context,
      ManualLocalDataSource manualLocalDataSource,
      ManualInstallManager manualInstallManager) {
    // checkNotNull returns the module's presenter unchanged when it is non-null.
    return Preconditions.checkNotNull(
        instance.provideHelpPresenter(context, manualLocalDataSource, manualInstallManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
