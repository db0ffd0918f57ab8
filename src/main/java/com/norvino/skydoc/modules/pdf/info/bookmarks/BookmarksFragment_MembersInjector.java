/*
 * Dagger MembersInjector for BookmarksFragment: it holds a Provider of BookmarksPresenter, and
 * injectMembers pulls one presenter from it per call and passes it to injectPresenter.
 */
package com.norvino.skydoc.modules.pdf.info.bookmarks;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("checkstyle:all")
public final class BookmarksFragment_MembersInjector implements MembersInjector<BookmarksFragment> {
  private final Provider<BookmarksPresenter> presenterProvider;

  public BookmarksFragment_MembersInjector(Provider<BookmarksPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookmarksFragment> create(
      Provider<BookmarksPresenter> presenterProvider) {
    return new BookmarksFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookmarksFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller with a ready presenter can set it without a provider. It writes the field
   * directly, so that field must not be private.
   */
  public static void injectPresenter(BookmarksFragment instance, BookmarksPresenter presenter) {
    instance.presenter = presenter;
  }
}
