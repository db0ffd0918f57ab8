/*
 * Supplies SearchDocumentsUseCase by calling DocumentsModule.provideSearchDocumentsUseCase, which
 * takes no arguments, so the factory holds only the module. Each get() call runs the module method
 * anew, and a null return throws NullPointerException with the message in
 * provideSearchDocumentsUseCase.
 */
package com.norvino.skydoc.dagger.documents;

import com.norvino.skydoc.domain.documents.SearchDocumentsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentsModule_ProvideSearchDocumentsUseCaseFactory
        implements Factory<SearchDocumentsUseCase> {
    private final DocumentsModule module;

    public DocumentsModule_ProvideSearchDocumentsUseCaseFactory(
            DocumentsModule module) {
        this.module = module;
    }

    @Override
    public SearchDocumentsUseCase get() {
        // There are no providers to resolve; the result is whatever the module method returns on
        // this call.
        return provideSearchDocumentsUseCase(module);
    }

    public static DocumentsModule_ProvideSearchDocumentsUseCaseFactory create(
            DocumentsModule module) {
        return new DocumentsModule_ProvideSearchDocumentsUseCaseFactory(module);
    }

    public static SearchDocumentsUseCase provideSearchDocumentsUseCase(
            DocumentsModule instance) {
        return Preconditions.checkNotNull(
                instance.provideSearchDocumentsUseCase(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
