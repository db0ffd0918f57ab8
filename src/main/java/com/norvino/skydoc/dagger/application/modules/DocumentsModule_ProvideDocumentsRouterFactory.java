/*
 * Supplies the DocumentsRouter from a module method that takes no arguments, so the factory has no
 * state and one shared instance serves every caller of create().
 */
package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.modules.documents.DocumentsRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the DocumentsRouter built by DocumentsModule.provideDocumentsRouter.
 */
public final class DocumentsModule_ProvideDocumentsRouterFactory implements Factory<DocumentsRouter> {
  @Override
  public DocumentsRouter get() {
    return provideDocumentsRouter();
  }

  public static DocumentsModule_ProvideDocumentsRouterFactory create() {
    return InstanceHolder.INSTANCE.value;
  }

  public static DocumentsRouter provideDocumentsRouter() {
    return Preconditions.checkNotNull(DocumentsModule.provideDocumentsRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The enum holder gives a single factory instance that the JVM creates on first access to
   * INSTANCE.
   */
  private enum InstanceHolder {
    INSTANCE;

    private final DocumentsModule_ProvideDocumentsRouterFactory value = new DocumentsModule_ProvideDocumentsRouterFactory();
  }
}
