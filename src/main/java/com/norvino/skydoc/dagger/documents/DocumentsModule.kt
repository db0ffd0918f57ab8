/*
 * Binds the documents screens' presenters and search use case inside DocumentsScope, so each
 * DocumentsComponent instance holds one copy of each, shared by every fragment it injects. Both
 * presenters take the same DocumentsRouter, FileManager and DocumentsInstallManager, which come
 * from outside this module.
 */
package com.norvino.skydoc.dagger.documents

import android.content.Context

import com.norvino.skydoc.dagger.utils.FileManager
import com.norvino.skydoc.data.documents.local.DocumentsLocalDataSource
import com.norvino.skydoc.domain.documents.SearchDocumentsUseCase
import com.norvino.skydoc.domain.documents.SearchDocumentsUseCaseImpl
import com.norvino.skydoc.domain.documents.SyncDocumentsUseCase
import com.norvino.skydoc.installmanagers.DocumentsInstallManager
import com.norvino.skydoc.modules.documents.DocumentsPresenter
import com.norvino.skydoc.modules.documents.DocumentsRouter
import com.norvino.skydoc.modules.documents.unloaded.FilesInfoPresenter

import dagger.Module
import dagger.Provides

@Module
class DocumentsModule {

    /**
     * The interface is bound to SearchDocumentsUseCaseImpl here, so changing the implementation
     * only touches this provider.
     */
    @DocumentsScope
    @Provides
    fun provideSearchDocumentsUseCase(): SearchDocumentsUseCase = SearchDocumentsUseCaseImpl()

    /**
     * Only this presenter gets the local data source and the search and sync use cases; the sync
     * use case is passed on as refreshDocumentsUseCase.
     */
    @DocumentsScope
    @Provides
    fun provideDocumentsPresenter(
        context: Context,
        documentsRouter: DocumentsRouter,
        documentsLocalDataSource: DocumentsLocalDataSource,
        fileManager: FileManager,
        installManager: DocumentsInstallManager,
        searchDocumentsUseCase: SearchDocumentsUseCase,
        refreshDocumentsUseCase: SyncDocumentsUseCase
    ): DocumentsPresenter = DocumentsPresenter(context, documentsRouter, documentsLocalDataSource, fileManager, installManager, searchDocumentsUseCase, refreshDocumentsUseCase)

    @DocumentsScope
    @Provides
    fun provideFilesInfoPresenter(
        context: Context,
        documentsRouter: DocumentsRouter,
        fileManager: FileManager,
        installManager: DocumentsInstallManager
    ): FilesInfoPresenter = FilesInfoPresenter(context, documentsRouter, fileManager, installManager)

}
