/*
 * Supplies a DocumentsInstallManager built by InstallManagersModule.provideDocumentsInstallManager
 * from a remote documents source, an attributes local source and a MultipleFileDownloadManager.
 * The three providers are stored at construction and resolved only inside get. Each get call
 * resolves them again and calls the module method again. The static provideDocumentsInstallManager
 * is the single path to the module, and it refuses a null result.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource;
import com.norvino.skydoc.data.documents.remote.DocumentsRemoteDataSource;
import com.norvino.skydoc.installmanagers.DocumentsInstallManager;
import com.norvino.skydoc.installmanagers.managers.MultipleFileDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstallManagersModule_ProvideDocumentsInstallManagerFactory implements Factory<DocumentsInstallManager> {
  private final Provider<DocumentsRemoteDataSource> remoteDataSourceProvider;

  /**
   * Despite its name, this provider yields an AttributesLocalDataSource, not a
   * DocumentsLocalDataSource.
   */
  private final Provider<AttributesLocalDataSource> localDataSourceProvider;

  private final Provider<MultipleFileDownloadManager> multipleFileDownloadManagerProvider;

  public InstallManagersModule_ProvideDocumentsInstallManagerFactory(
      Provider<DocumentsRemoteDataSource> remoteDataSourceProvider,
      Provider<AttributesLocalDataSource> localDataSourceProvider,
      Provider<MultipleFileDownloadManager> multipleFileDownloadManagerProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.multipleFileDownloadManagerProvider = multipleFileDownloadManagerProvider;
  }

  @Override
  public DocumentsInstallManager get() {
    // The arguments resolve in order (remote source, then attributes source, then download
    // manager); a failure in an earlier provider means the later ones are never queried.
    return provideDocumentsInstallManager(remoteDataSourceProvider.get(), localDataSourceProvider.get(), multipleFileDownloadManagerProvider.get());
  }

  public static InstallManagersModule_ProvideDocumentsInstallManagerFactory create(
      Provider<DocumentsRemoteDataSource> remoteDataSourceProvider,
      Provider<AttributesLocalDataSource> localDataSourceProvider,
      Provider<MultipleFileDownloadManager> multipleFileDownloadManagerProvider) {
    return new InstallManagersModule_ProvideDocumentsInstallManagerFactory(remoteDataSourceProvider, localDataSourceProvider, multipleFileDownloadManagerProvider);
  }

  public static DocumentsInstallManager provideDocumentsInstallManager(
      DocumentsRemoteDataSource remoteDataSource, AttributesLocalDataSource localDataSource,
      MultipleFileDownloadManager multipleFileDownloadManager) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(InstallManagersModule.provideDocumentsInstallManager(remoteDataSource, localDataSource, multipleFileDownloadManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
