/*
 * Builds the FilesInfoPresenter by resolving four dependencies (a context, the documents router,
 * the file manager and the install manager) from their providers. It passes them with
 * DocumentsModule to the module's provideFilesInfoPresenter method. The references are stored at
 * construction, and resolution happens on every get() call with no caching in this class. The
 * static method makes the module call and the null check.
 */
package com.norvino.skydoc.dagger.documents;

import android.content.Context;

import com.norvino.skydoc.dagger.utils.FileManager;
import com.norvino.skydoc.installmanagers.DocumentsInstallManager;
import com.norvino.skydoc.modules.documents.DocumentsRouter;
import com.norvino.skydoc.modules.documents.unloaded.FilesInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory extends Provider, so other factories can take this one as their Provider of
 * FilesInfoPresenter.
 */
public final class DocumentsModule_ProvideFilesInfoPresenterFactory
        implements Factory<FilesInfoPresenter> {
    private final DocumentsModule module;

    private final Provider<Context> contextProvider;

    private final Provider<DocumentsRouter> documentsRouterProvider;

    private final Provider<FileManager> fileManagerProvider;

    private final Provider<DocumentsInstallManager> installManagerProvider;

    public DocumentsModule_ProvideFilesInfoPresenterFactory(
            DocumentsModule module,
            Provider<Context> contextProvider,
            Provider<DocumentsRouter> documentsRouterProvider,
            Provider<FileManager> fileManagerProvider,
            Provider<DocumentsInstallManager> installManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.documentsRouterProvider = documentsRouterProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.installManagerProvider = installManagerProvider;
    }

    @Override
    public FilesInfoPresenter get() {
        // The providers are asked in argument order: context, router, file manager, then install
        // manager. An exception from any of them stops the build before the module method runs.
        return provideFilesInfoPresenter(
                module,
                contextProvider.get(),
                documentsRouterProvider.get(),
                fileManagerProvider.get(),
                installManagerProvider.get());
    }

    /**
     * Same as calling the constructor with the same five arguments.
     */
    public static DocumentsModule_ProvideFilesInfoPresenterFactory create(
            DocumentsModule module,
            Provider<Context> contextProvider,
            Provider<DocumentsRouter> documentsRouterProvider,
            Provider<FileManager> fileManagerProvider,
            Provider<DocumentsInstallManager> installManagerProvider) {
        return new DocumentsModule_ProvideFilesInfoPresenterFactory(
                module,
                contextProvider,
                documentsRouterProvider,
                fileManagerProvider,
                installManagerProvider);
    }

    public static FilesInfoPresenter provideFilesInfoPresenter(
            DocumentsModule instance,
            Context context,
            DocumentsRouter documentsRouter,
            FileManager fileManager,
            DocumentsInstallManager installManager) {
        // Throws NullPointerException with the message below if the module returns a null
        // presenter; a non-null result is returned unchanged.
        return Preconditions.checkNotNull(
                instance.provideFilesInfoPresenter(context, documentsRouter,
                        fileManager, installManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
