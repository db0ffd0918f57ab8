/*
 * Builds a DocumentsLocalDataSource from the database manager and a DocPartLocalDataSource, the
 * top of the local chain that runs from documents through parts and files down to attributes. Each
 * get() resolves the manager first and the parts source second, passes both to the static module
 * method and returns the non-null result; nothing is kept between calls. Because the parts source
 * comes through its own provider, one get() here can cascade into building part, file and
 * attribute sources when those providers are the factories that build them.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.data.documents.local.DocPartLocalDataSource;
import com.norvino.skydoc.data.documents.local.DocumentsLocalDataSource;
import com.norvino.skydoc.database.documents.DocumentsDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the DocumentsLocalDataSource built by DocumentsModule.provideDocumentsLocalDataSource.
 */
public final class DocumentsModule_ProvideDocumentsLocalDataSourceFactory implements Factory<DocumentsLocalDataSource> {
  private final Provider<DocumentsDatabaseManager> databaseManagerProvider;

  private final Provider<DocPartLocalDataSource> docPartLocalDataSourceProvider;

  public DocumentsModule_ProvideDocumentsLocalDataSourceFactory(Provider<DocumentsDatabaseManager> databaseManagerProvider, Provider<DocPartLocalDataSource> docPartLocalDataSourceProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.docPartLocalDataSourceProvider = docPartLocalDataSourceProvider;
  }

  @Override
  public DocumentsLocalDataSource get() {
    return provideDocumentsLocalDataSource(databaseManagerProvider.get(), docPartLocalDataSourceProvider.get());
  }

  public static DocumentsModule_ProvideDocumentsLocalDataSourceFactory create(Provider<DocumentsDatabaseManager> databaseManagerProvider, Provider<DocPartLocalDataSource> docPartLocalDataSourceProvider) {
    return new DocumentsModule_ProvideDocumentsLocalDataSourceFactory(databaseManagerProvider, docPartLocalDataSourceProvider);
  }

  public static DocumentsLocalDataSource provideDocumentsLocalDataSource(DocumentsDatabaseManager databaseManager, DocPartLocalDataSource docPartLocalDataSource) {
    // The message names the rule that was broken: a provider method not marked nullable returned
    // null.
    return Preconditions.checkNotNull(DocumentsModule.provideDocumentsLocalDataSource(databaseManager, docPartLocalDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
