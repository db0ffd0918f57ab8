/*
 * Wires the help screen's manual handling from three objects: a local manual data source over the
 * shared FileManager, an install manager, and the presenter. The install manager combines the data
 * source with the remote API and a multi-file downloader, and the presenter uses both the data
 * source and the install manager. All three are HelpScope, so within one HelpComponent the
 * presenter and the install manager work on the same data source instance.
 */
package com.norvino.skydoc.dagger.menu.manual

import android.content.Context

import com.norvino.skydoc.dagger.utils.FileManager
import com.norvino.skydoc.data.manual.local.ManualLocalDataSource
import com.norvino.skydoc.data.manual.remote.retrofit.ManualApi
import com.norvino.skydoc.installmanagers.ManualInstallManager
import com.norvino.skydoc.installmanagers.managers.MultipleFileDownloadManager
import com.norvino.skydoc.modules.menu.help.HelpPresenter

import dagger.Module
import dagger.Provides

@Module
class HelpModule {
  @HelpScope
  @Provides
  fun provideManualLocalDataSource(
    fileManager: FileManager
  ): ManualLocalDataSource {
    return ManualLocalDataSource(fileManager)
  }

  @HelpScope
  @Provides
  fun provideManualInstallManager(
    manualApi: ManualApi,
    manualLocalDataSource: ManualLocalDataSource,
    multipleFileDownloadManager: MultipleFileDownloadManager
  ): ManualInstallManager {
    return ManualInstallManager(
      manualApi,
      manualLocalDataSource,
      multipleFileDownloadManager
    )
  }

  @HelpScope
  @Provides
  fun provideHelpPresenter(context: Context,
                           manualLocalDataSource: ManualLocalDataSource,
                           manualInstallManager: ManualInstallManager ): HelpPresenter {
    return HelpPresenter(
       context,
      manualLocalDataSource,
      manualInstallManager
    )
  }
}
