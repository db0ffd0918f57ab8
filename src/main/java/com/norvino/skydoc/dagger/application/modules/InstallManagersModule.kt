/*
 * Wires the install side of the graph: a MultipleFileDownloadManager built on
 * NetworkConnectionManager, and a DocumentsInstallManager that combines that download manager with
 * the remote documents source and the attributes local source.
 */
package com.norvino.skydoc.dagger.application.modules

import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource
import com.norvino.skydoc.data.documents.remote.DocumentsRemoteDataSource
import com.norvino.skydoc.installmanagers.DocumentsInstallManager
import com.norvino.skydoc.installmanagers.managers.MultipleFileDownloadManager
import com.norvino.skydoc.installmanagers.managers.MultipleFileDownloadManagerImpl
import com.norvino.skydoc.network.NetworkConnectionManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object InstallManagersModule {

    /**
     * The manager is bound by its interface type, so DocumentsInstallManager receives this same
     * singleton.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideMultipleFileDownloadManager(connectionManager: NetworkConnectionManager):
            MultipleFileDownloadManager =
            MultipleFileDownloadManagerImpl(connectionManager)

    /**
     * Both data sources are the DocumentsModule singletons, so within one component the install
     * manager and the sync use case share the same remote and attributes instances.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideDocumentsInstallManager(
            remoteDataSource: DocumentsRemoteDataSource,
            localDataSource: AttributesLocalDataSource,
            multipleFileDownloadManager: MultipleFileDownloadManager): DocumentsInstallManager =
            DocumentsInstallManager(remoteDataSource, localDataSource, multipleFileDownloadManager)

}
