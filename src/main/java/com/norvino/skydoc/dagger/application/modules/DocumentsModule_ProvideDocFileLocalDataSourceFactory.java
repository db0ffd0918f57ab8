/*
 * Builds a DocFileLocalDataSource from two dependencies: the documents database manager and an
 * AttributesLocalDataSource. On each get() the factory resolves both providers, the manager first,
 * and hands them to the static module method; it stores no result itself. This ties the file-level
 * data source to the attribute-level one, so the attributes binding must be present in the graph
 * before this factory can produce anything.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource;
import com.norvino.skydoc.data.documents.local.DocFileLocalDataSource;
import com.norvino.skydoc.database.documents.DocumentsDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the DocFileLocalDataSource built by DocumentsModule.provideDocFileLocalDataSource.
 */
public final class DocumentsModule_ProvideDocFileLocalDataSourceFactory implements Factory<DocFileLocalDataSource> {
  private final Provider<DocumentsDatabaseManager> databaseManagerProvider;

  private final Provider<AttributesLocalDataSource> attributesLocalDataSourceProvider;

  public DocumentsModule_ProvideDocFileLocalDataSourceFactory(Provider<DocumentsDatabaseManager> databaseManagerProvider, Provider<AttributesLocalDataSource> attributesLocalDataSourceProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.attributesLocalDataSourceProvider = attributesLocalDataSourceProvider;
  }

  @Override
  public DocFileLocalDataSource get() {
    // Both providers are asked on every call, in argument order: the database manager first, then
    // the attributes source.
    return provideDocFileLocalDataSource(databaseManagerProvider.get(), attributesLocalDataSourceProvider.get());
  }

  public static DocumentsModule_ProvideDocFileLocalDataSourceFactory create(Provider<DocumentsDatabaseManager> databaseManagerProvider, Provider<AttributesLocalDataSource> attributesLocalDataSourceProvider) {
    return new DocumentsModule_ProvideDocFileLocalDataSourceFactory(databaseManagerProvider, attributesLocalDataSourceProvider);
  }

  public static DocFileLocalDataSource provideDocFileLocalDataSource(DocumentsDatabaseManager databaseManager, AttributesLocalDataSource attributesLocalDataSource) {
    // A null from the module becomes an immediate exception with this message rather than a null
    // injection.
    return Preconditions.checkNotNull(DocumentsModule.provideDocFileLocalDataSource(databaseManager, attributesLocalDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
