/*
 * Turns a Context into a DocumentsDatabaseManager for the dependency graph; the local attribute,
 * file, part and documents sources are all built on this manager. Each get() resolves the Context
 * and then calls the static module method, and a null result is rejected with an exception.
 */
package com.norvino.skydoc.dagger.application.modules;

import android.content.Context;
import com.norvino.skydoc.database.documents.DocumentsDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the DocumentsDatabaseManager built by DocumentsModule.provideDocumentsDatabaseManager.
 */
public final class DocumentsModule_ProvideDocumentsDatabaseManagerFactory implements Factory<DocumentsDatabaseManager> {
  /**
   * Asked again on every get(); this factory keeps neither the Context nor the manager.
   */
  private final Provider<Context> contextProvider;

  public DocumentsModule_ProvideDocumentsDatabaseManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DocumentsDatabaseManager get() {
    return provideDocumentsDatabaseManager(contextProvider.get());
  }

  public static DocumentsModule_ProvideDocumentsDatabaseManagerFactory create(Provider<Context> contextProvider) {
    return new DocumentsModule_ProvideDocumentsDatabaseManagerFactory(contextProvider);
  }

  public static DocumentsDatabaseManager provideDocumentsDatabaseManager(Context context) {
    return Preconditions.checkNotNull(DocumentsModule.provideDocumentsDatabaseManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
