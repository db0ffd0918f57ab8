/*
 * Gives a DocumentsFragment its presenter. injectMembers takes one DocumentsPresenter from the
 * stored provider and assigns it through the static injectPresenter, which callers can also use
 * directly with a presenter they already hold.
 */
package com.norvino.skydoc.modules.documents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentsFragment_MembersInjector implements MembersInjector<DocumentsFragment> {
  private final Provider<DocumentsPresenter> presenterProvider;

  public DocumentsFragment_MembersInjector(Provider<DocumentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DocumentsFragment> create(
      Provider<DocumentsPresenter> presenterProvider) {
    return new DocumentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DocumentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DocumentsFragment instance, DocumentsPresenter presenter) {
    // Writes the field directly and replaces any earlier presenter; a null argument is stored as
    // is.
    instance.presenter = presenter;
  }
}
