/*
 * Supplies PdfRouter from PdfModule.providePdfRouter, passing a Context resolved from its provider
 * on each get() call. Construction only stores the module and the provider, and the static
 * providePdfRouter applies the null check.
 */
package com.norvino.skydoc.dagger.documents.pdf;

import android.content.Context;

import com.norvino.skydoc.modules.pdf.PdfRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfModule_ProvidePdfRouterFactory
        implements Factory<PdfRouter> {
    private final PdfModule module;

    private final Provider<Context> contextProvider;

    public PdfModule_ProvidePdfRouterFactory(PdfModule module,
            Provider<Context> contextProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PdfRouter get() {
        // Every get() call makes a fresh context lookup and module call; this class keeps no
        // router instance.
        return providePdfRouter(module, contextProvider.get());
    }

    public static PdfModule_ProvidePdfRouterFactory create(PdfModule module,
                                                               Provider<Context> contextProvider) {
        return new PdfModule_ProvidePdfRouterFactory(module, contextProvider);
    }

    public static PdfRouter providePdfRouter(PdfModule instance, Context context) {
        // A null router from the module causes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                instance.providePdfRouter(context),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
