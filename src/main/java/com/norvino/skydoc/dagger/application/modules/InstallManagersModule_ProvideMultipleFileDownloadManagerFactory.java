/*
 * Supplies a MultipleFileDownloadManager from a NetworkConnectionManager through
 * InstallManagersModule.provideMultipleFileDownloadManager. The connection manager is resolved and
 * the module method called again on each get.
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.installmanagers.managers.MultipleFileDownloadManager;
import com.norvino.skydoc.network.NetworkConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstallManagersModule_ProvideMultipleFileDownloadManagerFactory implements Factory<MultipleFileDownloadManager> {
  private final Provider<NetworkConnectionManager> connectionManagerProvider;

  public InstallManagersModule_ProvideMultipleFileDownloadManagerFactory(
      Provider<NetworkConnectionManager> connectionManagerProvider) {
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public MultipleFileDownloadManager get() {
    // The connection manager is fetched afresh on each call, so this class caches neither it nor
    // the result.
    return provideMultipleFileDownloadManager(connectionManagerProvider.get());
  }

  public static InstallManagersModule_ProvideMultipleFileDownloadManagerFactory create(
      Provider<NetworkConnectionManager> connectionManagerProvider) {
    return new InstallManagersModule_ProvideMultipleFileDownloadManagerFactory(connectionManagerProvider);
  }

  public static MultipleFileDownloadManager provideMultipleFileDownloadManager(
      NetworkConnectionManager connectionManager) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(InstallManagersModule.provideMultipleFileDownloadManager(connectionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
