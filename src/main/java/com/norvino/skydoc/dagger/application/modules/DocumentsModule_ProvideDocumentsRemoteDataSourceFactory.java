/*
 * Builds the DocumentsRemoteDataSource, the network side of document access, from a DocumentsApi
 * client and a CredentialsDataSource. get() resolves the API first, then the credentials source,
 * and passes both to the static module method. The factory stores neither the dependencies nor the
 * result. A null from the module raises an exception at injection time rather than later, at first
 * use.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.data.documents.remote.DocumentsRemoteDataSource;
import com.norvino.skydoc.data.documents.remote.retrofit.DocumentsApi;
import com.norvino.skydoc.data.user.local.CredentialsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the DocumentsRemoteDataSource built by DocumentsModule.provideDocumentsRemoteDataSource.
 */
public final class DocumentsModule_ProvideDocumentsRemoteDataSourceFactory implements Factory<DocumentsRemoteDataSource> {
  private final Provider<DocumentsApi> docApiProvider;

  /**
   * Resolved on every get(), so the data source receives the credentials source object rather than
   * credentials read here.
   */
  private final Provider<CredentialsDataSource> credentialsDataSourceProvider;

  public DocumentsModule_ProvideDocumentsRemoteDataSourceFactory(Provider<DocumentsApi> docApiProvider, Provider<CredentialsDataSource> credentialsDataSourceProvider) {
    this.docApiProvider = docApiProvider;
    this.credentialsDataSourceProvider = credentialsDataSourceProvider;
  }

  @Override
  public DocumentsRemoteDataSource get() {
    return provideDocumentsRemoteDataSource(docApiProvider.get(), credentialsDataSourceProvider.get());
  }

  public static DocumentsModule_ProvideDocumentsRemoteDataSourceFactory create(Provider<DocumentsApi> docApiProvider, Provider<CredentialsDataSource> credentialsDataSourceProvider) {
    return new DocumentsModule_ProvideDocumentsRemoteDataSourceFactory(docApiProvider, credentialsDataSourceProvider);
  }

  public static DocumentsRemoteDataSource provideDocumentsRemoteDataSource(DocumentsApi docApi, CredentialsDataSource credentialsDataSource) {
    return Preconditions.checkNotNull(DocumentsModule.provideDocumentsRemoteDataSource(docApi, credentialsDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
