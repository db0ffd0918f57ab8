/*
 * Builds the documents-screen presenter by resolving seven dependencies from their providers and
 * handing them, with the module, to DocumentsModule.provideDocumentsPresenter. The constructor and
 * create only store the module and the providers, so nothing is resolved until get() runs. Each
 * get() call resolves all seven providers again and calls the module method again, so any reuse of
 * instances is up to the providers or the module. The static provideDocumentsPresenter makes the
 * actual call and the null check, and it can also be called with arguments that are already
 * resolved.
 */
package com.norvino.skydoc.dagger.documents;

import android.content.Context;

import com.norvino.skydoc.dagger.utils.FileManager;
import com.norvino.skydoc.data.documents.local.DocumentsLocalDataSource;
import com.norvino.skydoc.domain.documents.SearchDocumentsUseCase;
import com.norvino.skydoc.domain.documents.SyncDocumentsUseCase;
import com.norvino.skydoc.installmanagers.DocumentsInstallManager;
import com.norvino.skydoc.modules.documents.DocumentsPresenter;
import com.norvino.skydoc.modules.documents.DocumentsRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentsModule_ProvideDocumentsPresenterFactory
        implements Factory<DocumentsPresenter> {
    /**
     * Module instance whose provideDocumentsPresenter method builds the presenter. It is stored
     * without a null check, so a null module fails with a NullPointerException only when get()
     * runs.
     */
    private final DocumentsModule module;

    private final Provider<Context> contextProvider;

    private final Provider<DocumentsRouter> documentsRouterProvider;

    private final Provider<DocumentsLocalDataSource> documentsLocalDataSourceProvider;

    private final Provider<FileManager> fileManagerProvider;

    private final Provider<DocumentsInstallManager> installManagerProvider;

    private final Provider<SearchDocumentsUseCase> searchDocumentsUseCaseProvider;

    /**
     * Supplies the SyncDocumentsUseCase, which reaches the module method as its last argument.
     */
    private final Provider<SyncDocumentsUseCase> refreshDocumentsUseCaseProvider;

    public DocumentsModule_ProvideDocumentsPresenterFactory(
            DocumentsModule module,
            Provider<Context> contextProvider,
            Provider<DocumentsRouter> documentsRouterProvider,
            Provider<DocumentsLocalDataSource> documentsLocalDataSourceProvider,
            Provider<FileManager> fileManagerProvider,
            Provider<DocumentsInstallManager> installManagerProvider,
            Provider<SearchDocumentsUseCase> searchDocumentsUseCaseProvider,
            Provider<SyncDocumentsUseCase> refreshDocumentsUseCaseProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.documentsRouterProvider = documentsRouterProvider;
        this.documentsLocalDataSourceProvider = documentsLocalDataSourceProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.installManagerProvider = installManagerProvider;
        this.searchDocumentsUseCaseProvider = searchDocumentsUseCaseProvider;
        this.refreshDocumentsUseCaseProvider = refreshDocumentsUseCaseProvider;
    }

    @Override
    public DocumentsPresenter get() {
        // Java evaluates arguments left to right, so the providers are asked in declaration order,
        // from the context to the sync use case. If one of them throws, the later ones are not
        // asked and no presenter is built.
        return provideDocumentsPresenter(
                module,
                contextProvider.get(),
                documentsRouterProvider.get(),
                documentsLocalDataSourceProvider.get(),
                fileManagerProvider.get(),
                installManagerProvider.get(),
                searchDocumentsUseCaseProvider.get(),
                refreshDocumentsUseCaseProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same eight arguments in the same order.
     */
    public static DocumentsModule_ProvideDocumentsPresenterFactory create(
            DocumentsModule module,
            Provider<Context> contextProvider,
            Provider<DocumentsRouter> documentsRouterProvider,
            Provider<DocumentsLocalDataSource> documentsLocalDataSourceProvider,
            Provider<FileManager> fileManagerProvider,
            Provider<DocumentsInstallManager> installManagerProvider,
            Provider<SearchDocumentsUseCase> searchDocumentsUseCaseProvider,
            Provider<SyncDocumentsUseCase> refreshDocumentsUseCaseProvider) {
        return new DocumentsModule_ProvideDocumentsPresenterFactory(
                module,
                contextProvider,
                documentsRouterProvider,
                documentsLocalDataSourceProvider,
                fileManagerProvider,
                installManagerProvider,
                searchDocumentsUseCaseProvider,
                refreshDocumentsUseCaseProvider);
    }

    public static DocumentsPresenter provideDocumentsPresenter(
            DocumentsModule instance,
            Context context,
            DocumentsRouter documentsRouter,
            DocumentsLocalDataSource localDataSource,
            FileManager fileManager,
            DocumentsInstallManager installManager,
            SearchDocumentsUseCase searchDocumentsUseCase,
            SyncDocumentsUseCase refreshDocumentsUseCase) {
        // A null result from the module method becomes a NullPointerException carrying the message
        // below, so null is never returned from here.
        return Preconditions.checkNotNull(
                instance.provideDocumentsPresenter(context, documentsRouter,
                        localDataSource, fileManager, installManager,
                        searchDocumentsUseCase,
                        refreshDocumentsUseCase),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
