/*
 * Builds the documents part of the Dagger graph as a chain of singletons. One
 * DocumentsDatabaseManager feeds the attributes, doc-file, doc-part and documents local data
 * sources, and each of these also takes the source built before it. The remote source pairs
 * DocumentsApi with CredentialsDataSource, and the sync use case combines the remote source, both
 * ends of the local chain and FileManager. Dagger works out the build order from parameter types,
 * so the providers can appear in any order as long as the chain has no cycle.
 */
package com.norvino.skydoc.dagger.application.modules

import android.content.Context

import com.norvino.skydoc.dagger.utils.FileManager
import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource
import com.norvino.skydoc.data.documents.local.AttributesLocalDataSourceImpl
import com.norvino.skydoc.data.documents.local.DocFileLocalDataSource
import com.norvino.skydoc.data.documents.local.DocFileLocalDataSourceImpl
import com.norvino.skydoc.data.documents.local.DocPartLocalDataSource
import com.norvino.skydoc.data.documents.local.DocPartLocalDataSourceImpl
import com.norvino.skydoc.data.documents.local.DocumentsLocalDataSource
import com.norvino.skydoc.data.documents.local.DocumentsLocalDataSourceImpl
import com.norvino.skydoc.data.documents.remote.DocumentsRemoteDataSource
import com.norvino.skydoc.data.documents.remote.DocumentsRemoteDataSourceImpl
import com.norvino.skydoc.data.documents.remote.retrofit.DocumentsApi
import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.database.documents.DocumentsDatabaseManager
import com.norvino.skydoc.domain.documents.SyncDocumentsUseCase
import com.norvino.skydoc.domain.documents.SyncDocumentsUseCaseImpl
import com.norvino.skydoc.modules.documents.DocumentsRouter

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object DocumentsModule {

    /**
     * No return type is declared, so the binding key is the inferred DocumentsDatabaseManager.
     * Dagger fails at compile time if the component has no Context binding.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideDocumentsDatabaseManager(context: Context) =
            DocumentsDatabaseManager(context)

    /**
     * This is the bottom of the local chain. Within one component, this single attributes instance
     * is shared by the doc-file source, the sync use case and DocumentsInstallManager.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideAttributesLocalDataSource(databaseManager: DocumentsDatabaseManager): AttributesLocalDataSource =
            AttributesLocalDataSourceImpl(databaseManager)

    @Provides
    @Singleton
    @JvmStatic
    fun provideDocFileLocalDataSource(databaseManager: DocumentsDatabaseManager,
                                      attributesLocalDataSource: AttributesLocalDataSource): DocFileLocalDataSource =
            DocFileLocalDataSourceImpl(databaseManager, attributesLocalDataSource)

    /**
     * Each local source gets the same database manager, plus the source one level below it:
     * attributes, then doc-file, then doc-part, then documents.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideDocPartLocalDataSource(databaseManager: DocumentsDatabaseManager,
                                      docFileLocalDataSource: DocFileLocalDataSource):
            DocPartLocalDataSource = DocPartLocalDataSourceImpl(databaseManager, docFileLocalDataSource)

    /**
     * This is the top of the local chain, so building it first builds every local source above it.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideDocumentsLocalDataSource(databaseManager: DocumentsDatabaseManager,
                                        docPartLocalDataSource: DocPartLocalDataSource):
            DocumentsLocalDataSource = DocumentsLocalDataSourceImpl(databaseManager, docPartLocalDataSource)

    /**
     * CredentialsDataSource is provided by UserModule, so a component that includes this module
     * without UserModule has no binding for it.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideDocumentsRemoteDataSource(docApi: DocumentsApi,
                                         credentialsDataSource: CredentialsDataSource):
            DocumentsRemoteDataSource = DocumentsRemoteDataSourceImpl(docApi, credentialsDataSource)

    /**
     * The attributes source passed here is the same singleton that sits at the bottom of the
     * documents-local chain. It is not a second instance.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideSyncDocumentsUseCase(documentsRemoteDataSource: DocumentsRemoteDataSource,
                                    documentsLocalDataSource: DocumentsLocalDataSource,
                                    attributesLocalDataSource: AttributesLocalDataSource,
                                    fileManager: FileManager):
            SyncDocumentsUseCase = SyncDocumentsUseCaseImpl(documentsRemoteDataSource,
                                                            documentsLocalDataSource,
                                                            attributesLocalDataSource,
                                                            fileManager)

    /**
     * The singleton means every screen shares one router instance.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideDocumentsRouter(): DocumentsRouter = DocumentsRouter()

}
