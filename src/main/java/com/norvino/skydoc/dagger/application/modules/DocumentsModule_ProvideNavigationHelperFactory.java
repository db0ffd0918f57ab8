package com.norvino.skydoc.dagger.application.modules;

import com.norvino.skydoc.modules.documents.DocumentsRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the DocumentsRouter built by DocumentsModule.provideNavigationHelper.
 */
public final class DocumentsModule_ProvideNavigationHelperFactory implements Factory<DocumentsRouter> {
  @Override
  public DocumentsRouter get() {
    return provideNavigationHelper();
  }

  public static DocumentsModule_ProvideNavigationHelperFactory create() {
    return InstanceHolder.INSTANCE.value;
  }

  public static DocumentsRouter provideNavigationHelper() {
    return Preconditions.checkNotNull(DocumentsModule.provideNavigationHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private enum InstanceHolder {
    INSTANCE;

    private final DocumentsModule_ProvideNavigationHelperFactory value = new DocumentsModule_ProvideNavigationHelperFactory();
  }
}
