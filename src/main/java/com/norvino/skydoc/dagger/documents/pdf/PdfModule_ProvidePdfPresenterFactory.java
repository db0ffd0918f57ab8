/*
 * Supplies PdfPresenter from PdfModule.providePdfPresenter, giving it a PdfRouter and an
 * AttributesLocalDataSource taken from their providers when get() runs. Nothing is resolved at
 * construction. Each get() call asks both providers again and runs the module method again, and
 * the static providePdfPresenter makes the call and the null check.
 */
package com.norvino.skydoc.dagger.documents.pdf;

import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource;
import com.norvino.skydoc.modules.pdf.PdfPresenter;
import com.norvino.skydoc.modules.pdf.PdfRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfModule_ProvidePdfPresenterFactory
        implements Factory<PdfPresenter> {
    private final PdfModule module;

    private final Provider<PdfRouter> routerProvider;

    private final Provider<AttributesLocalDataSource> attributesLocalDataSourceProvider;

    public PdfModule_ProvidePdfPresenterFactory(
            PdfModule module, Provider<PdfRouter> routerProvider,
            Provider<AttributesLocalDataSource> attributesLocalDataSourceProvider	) {
        this.module = module;
        this.routerProvider = routerProvider;
        this.attributesLocalDataSourceProvider = attributesLocalDataSourceProvider;
    }

    @Override
    public PdfPresenter get() {
        // Java evaluates arguments left to right, so the router is resolved before the data
        // source. A failure in either one stops the build before the module method runs.
        return providePdfPresenter(module, routerProvider.get(), attributesLocalDataSourceProvider.get());
    }

    public static PdfModule_ProvidePdfPresenterFactory create(
            PdfModule module, Provider<PdfRouter> routerProvider,
            Provider<AttributesLocalDataSource> attributesLocalDataSourceProvider) {
        return new PdfModule_ProvidePdfPresenterFactory(module,
                routerProvider, attributesLocalDataSourceProvider);
    }

    public static PdfPresenter providePdfPresenter(PdfModule instance, PdfRouter router, AttributesLocalDataSource attributesLocalDataSource) {
        // Throws NullPointerException with the message below if the module returns null.
        return Preconditions.checkNotNull(
                instance.providePdfPresenter(router, attributesLocalDataSource),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
