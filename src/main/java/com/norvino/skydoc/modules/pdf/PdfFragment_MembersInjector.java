/*
 * Dagger MembersInjector that fills PdfFragment's presenter field: injectMembers asks the held
 * Provider for a PdfPresenter and hands it to injectPresenter, which assigns it.
 */
package com.norvino.skydoc.modules.pdf;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("checkstyle:all")
public final class PdfFragment_MembersInjector implements MembersInjector<PdfFragment> {
  private final Provider<PdfPresenter> presenterProvider;

  public PdfFragment_MembersInjector(Provider<PdfPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PdfFragment> create(Provider<PdfPresenter> presenterProvider) {
    return new PdfFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PdfFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PdfFragment instance, PdfPresenter presenter) {
    // Assigns the field directly, so PdfFragment.presenter must stay non-private and visible
    // within this package.
    instance.presenter = presenter;
  }
}
