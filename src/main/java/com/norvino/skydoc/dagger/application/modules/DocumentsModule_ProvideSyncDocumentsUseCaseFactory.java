/*
 * Supplies a SyncDocumentsUseCase by resolving four dependencies from injected providers and
 * passing them to DocumentsModule.provideSyncDocumentsUseCase. The constructor and create only
 * store the providers, and nothing is resolved until get runs. Every get call resolves all four
 * providers again and calls the module method again, so this class keeps no instance between
 * calls. get and outside callers both go through the static provideSyncDocumentsUseCase, which
 * rejects a null result.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.dagger.utils.FileManager;
import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource;
import com.norvino.skydoc.data.documents.local.DocumentsLocalDataSource;
import com.norvino.skydoc.data.documents.remote.DocumentsRemoteDataSource;
import com.norvino.skydoc.domain.documents.SyncDocumentsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentsModule_ProvideSyncDocumentsUseCaseFactory implements Factory<SyncDocumentsUseCase> {
  /**
   * Each of the four providers is stored unresolved and queried exactly once per get call, never
   * in the constructor.
   */
  private final Provider<DocumentsRemoteDataSource> documentsRemoteDataSourceProvider;

  private final Provider<DocumentsLocalDataSource> documentsLocalDataSourceProvider;

  private final Provider<AttributesLocalDataSource> attributesLocalDataSourceProvider;

  private final Provider<FileManager> fileManagerProvider;

  public DocumentsModule_ProvideSyncDocumentsUseCaseFactory(
      Provider<DocumentsRemoteDataSource> documentsRemoteDataSourceProvider,
      Provider<DocumentsLocalDataSource> documentsLocalDataSourceProvider,
      Provider<AttributesLocalDataSource> attributesLocalDataSourceProvider,
      Provider<FileManager> fileManagerProvider) {
    this.documentsRemoteDataSourceProvider = documentsRemoteDataSourceProvider;
    this.documentsLocalDataSourceProvider = documentsLocalDataSourceProvider;
    this.attributesLocalDataSourceProvider = attributesLocalDataSourceProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public SyncDocumentsUseCase get() {
    // Java evaluates the arguments left to right, so the remote source is obtained first and the
    // file manager last; an exception from any provider stops the call before the module method
    // runs.
    return provideSyncDocumentsUseCase(documentsRemoteDataSourceProvider.get(), documentsLocalDataSourceProvider.get(), attributesLocalDataSourceProvider.get(), fileManagerProvider.get());
  }

  /**
   * Builds the same object as the constructor, with the providers in the same order.
   */
  public static DocumentsModule_ProvideSyncDocumentsUseCaseFactory create(
      Provider<DocumentsRemoteDataSource> documentsRemoteDataSourceProvider,
      Provider<DocumentsLocalDataSource> documentsLocalDataSourceProvider,
      Provider<AttributesLocalDataSource> attributesLocalDataSourceProvider,
      Provider<FileManager> fileManagerProvider) {
    return new DocumentsModule_ProvideSyncDocumentsUseCaseFactory(documentsRemoteDataSourceProvider, documentsLocalDataSourceProvider, attributesLocalDataSourceProvider, fileManagerProvider);
  }

  public static SyncDocumentsUseCase provideSyncDocumentsUseCase(
      DocumentsRemoteDataSource documentsRemoteDataSource,
      DocumentsLocalDataSource documentsLocalDataSource,
      AttributesLocalDataSource attributesLocalDataSource, FileManager fileManager) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so no caller ever receives null.
    return Preconditions.checkNotNull(DocumentsModule.provideSyncDocumentsUseCase(documentsRemoteDataSource, documentsLocalDataSource, attributesLocalDataSource, fileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
