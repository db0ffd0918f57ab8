/*
 * Supplies a ClearUserDataUseCase built by UserModule.provideClearUserDataUseCase from a
 * credentials source, a user local source, a documents local source and a FileManager. The four
 * providers are kept unresolved until get. Each get resolves all four again and calls the module
 * method again, so nothing is cached here. get and outside callers both use the static
 * provideClearUserDataUseCase, which rejects null.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.dagger.utils.FileManager;
import com.norvino.skydoc.data.documents.local.DocumentsLocalDataSource;
import com.norvino.skydoc.data.user.local.CredentialsDataSource;
import com.norvino.skydoc.data.user.local.UserLocalDataSource;
import com.norvino.skydoc.domain.user.ClearUserDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideClearUserDataUseCaseFactory implements Factory<ClearUserDataUseCase> {
  /**
   * Each of the four providers is stored unresolved and queried exactly once per get call, never
   * in the constructor.
   */
  private final Provider<CredentialsDataSource> credentialsDataSourceProvider;

  private final Provider<UserLocalDataSource> userLocalDataSourceProvider;

  private final Provider<DocumentsLocalDataSource> documentsLocalDataSourceProvider;

  private final Provider<FileManager> fileManagerProvider;

  public UserModule_ProvideClearUserDataUseCaseFactory(
      Provider<CredentialsDataSource> credentialsDataSourceProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<DocumentsLocalDataSource> documentsLocalDataSourceProvider,
      Provider<FileManager> fileManagerProvider) {
    this.credentialsDataSourceProvider = credentialsDataSourceProvider;
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
    this.documentsLocalDataSourceProvider = documentsLocalDataSourceProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public ClearUserDataUseCase get() {
    // The arguments resolve left to right (credentials, user local, documents local, file
    // manager); if one provider throws, the later ones and the module method are not reached.
    return provideClearUserDataUseCase(credentialsDataSourceProvider.get(), userLocalDataSourceProvider.get(), documentsLocalDataSourceProvider.get(), fileManagerProvider.get());
  }

  public static UserModule_ProvideClearUserDataUseCaseFactory create(
      Provider<CredentialsDataSource> credentialsDataSourceProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<DocumentsLocalDataSource> documentsLocalDataSourceProvider,
      Provider<FileManager> fileManagerProvider) {
    // Builds the same object as the constructor, with the providers in the same order.
    return new UserModule_ProvideClearUserDataUseCaseFactory(credentialsDataSourceProvider, userLocalDataSourceProvider, documentsLocalDataSourceProvider, fileManagerProvider);
  }

  public static ClearUserDataUseCase provideClearUserDataUseCase(
      CredentialsDataSource credentialsDataSource, UserLocalDataSource userLocalDataSource,
      DocumentsLocalDataSource documentsLocalDataSource, FileManager fileManager) {
    // A null return from the module method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(UserModule.provideClearUserDataUseCase(credentialsDataSource, userLocalDataSource, documentsLocalDataSource, fileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
