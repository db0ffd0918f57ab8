/*
 * Builds a DocPartLocalDataSource from the documents database manager and a
 * DocFileLocalDataSource, extending the chain in which attributes feed files and files feed parts.
 * get() resolves both providers each time and passes them to the static module method, keeping
 * nothing between calls. The static create and provide methods let callers build the factory or
 * the value directly without going through get().
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.data.documents.local.DocFileLocalDataSource;
import com.norvino.skydoc.data.documents.local.DocPartLocalDataSource;
import com.norvino.skydoc.database.documents.DocumentsDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the DocPartLocalDataSource built by DocumentsModule.provideDocPartLocalDataSource.
 */
public final class DocumentsModule_ProvideDocPartLocalDataSourceFactory implements Factory<DocPartLocalDataSource> {
  private final Provider<DocumentsDatabaseManager> databaseManagerProvider;

  /**
   * When this provider is the DocFileLocalDataSource factory, resolving it also builds an
   * AttributesLocalDataSource.
   */
  private final Provider<DocFileLocalDataSource> docFileLocalDataSourceProvider;

  public DocumentsModule_ProvideDocPartLocalDataSourceFactory(Provider<DocumentsDatabaseManager> databaseManagerProvider, Provider<DocFileLocalDataSource> docFileLocalDataSourceProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.docFileLocalDataSourceProvider = docFileLocalDataSourceProvider;
  }

  @Override
  public DocPartLocalDataSource get() {
    return provideDocPartLocalDataSource(databaseManagerProvider.get(), docFileLocalDataSourceProvider.get());
  }

  public static DocumentsModule_ProvideDocPartLocalDataSourceFactory create(Provider<DocumentsDatabaseManager> databaseManagerProvider, Provider<DocFileLocalDataSource> docFileLocalDataSourceProvider) {
    return new DocumentsModule_ProvideDocPartLocalDataSourceFactory(databaseManagerProvider, docFileLocalDataSourceProvider);
  }

  public static DocPartLocalDataSource provideDocPartLocalDataSource(DocumentsDatabaseManager databaseManager, DocFileLocalDataSource docFileLocalDataSource) {
    // Throws instead of returning when the module yields null.
    return Preconditions.checkNotNull(DocumentsModule.provideDocPartLocalDataSource(databaseManager, docFileLocalDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
