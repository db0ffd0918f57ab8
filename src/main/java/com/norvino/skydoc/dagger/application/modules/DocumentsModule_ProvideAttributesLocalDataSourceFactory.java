/*
 * Builds an AttributesLocalDataSource for the dependency graph from a DocumentsDatabaseManager.
 * get() first pulls the manager from its provider, then passes it to the static module method. The
 * factory keeps no instance of its own, so any reuse depends on the providers or scoping around
 * it. A null from the module is rejected with an exception instead of being injected.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource;
import com.norvino.skydoc.database.documents.DocumentsDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the AttributesLocalDataSource built by DocumentsModule.provideAttributesLocalDataSource.
 */
public final class DocumentsModule_ProvideAttributesLocalDataSourceFactory implements Factory<AttributesLocalDataSource> {
  /**
   * Resolved on each get(), so the manager is requested only when a data source is requested.
   */
  private final Provider<DocumentsDatabaseManager> databaseManagerProvider;

  public DocumentsModule_ProvideAttributesLocalDataSourceFactory(Provider<DocumentsDatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public AttributesLocalDataSource get() {
    return provideAttributesLocalDataSource(databaseManagerProvider.get());
  }

  public static DocumentsModule_ProvideAttributesLocalDataSourceFactory create(Provider<DocumentsDatabaseManager> databaseManagerProvider) {
    return new DocumentsModule_ProvideAttributesLocalDataSourceFactory(databaseManagerProvider);
  }

  public static AttributesLocalDataSource provideAttributesLocalDataSource(DocumentsDatabaseManager databaseManager) {
    return Preconditions.checkNotNull(DocumentsModule.provideAttributesLocalDataSource(databaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
