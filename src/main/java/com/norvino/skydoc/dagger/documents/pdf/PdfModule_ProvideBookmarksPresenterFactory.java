/*
 * Supplies BookmarksPresenter by resolving one AttributesLocalDataSource from its provider and
 * passing it to PdfModule.provideBookmarksPresenter. The constructor and create only store the
 * module and the provider. Each get() call resolves the data source again and calls the module
 * again.
 */
package com.norvino.skydoc.dagger.documents.pdf;

import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource;
import com.norvino.skydoc.modules.pdf.info.bookmarks.BookmarksPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfModule_ProvideBookmarksPresenterFactory
        implements Factory<BookmarksPresenter> {
    private final PdfModule module;

    private final Provider<AttributesLocalDataSource> attributesLocalDataSourceProvider;

    public PdfModule_ProvideBookmarksPresenterFactory(PdfModule module,
            Provider<AttributesLocalDataSource> attributesLocalDataSourceProvider	) {
        this.module = module;
        this.attributesLocalDataSourceProvider = attributesLocalDataSourceProvider;
    }

    @Override
    public BookmarksPresenter get() {
        // The data source is fetched before the module method is called, so if the provider
        // throws, no presenter is built.
        return provideBookmarksPresenter(module, attributesLocalDataSourceProvider.get());
    }

    public static PdfModule_ProvideBookmarksPresenterFactory create(PdfModule module,
                                                               Provider<AttributesLocalDataSource> attributesLocalDataSourceProvider) {
        return new PdfModule_ProvideBookmarksPresenterFactory(module,
                attributesLocalDataSourceProvider);
    }

    public static BookmarksPresenter provideBookmarksPresenter(
            PdfModule instance, AttributesLocalDataSource attributesLocalDataSource) {
        // A null presenter from the module becomes a NullPointerException with the message below;
        // otherwise the value passes through unchanged.
        return Preconditions.checkNotNull(
                instance.provideBookmarksPresenter(attributesLocalDataSource),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
