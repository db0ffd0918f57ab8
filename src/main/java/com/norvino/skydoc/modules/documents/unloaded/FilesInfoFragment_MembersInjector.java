/*
 * Gives a FilesInfoFragment its presenter. injectMembers takes one FilesInfoPresenter from the
 * stored provider and assigns it through the static injectPresenter, which also accepts a
 * presenter the caller already holds.
 */
package com.norvino.skydoc.modules.documents.unloaded;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesInfoFragment_MembersInjector implements MembersInjector<FilesInfoFragment> {
  private final Provider<FilesInfoPresenter> presenterProvider;

  public FilesInfoFragment_MembersInjector(Provider<FilesInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilesInfoFragment> create(
      Provider<FilesInfoPresenter> presenterProvider) {
    return new FilesInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilesInfoFragment instance) {
    // The provider is asked once per injected fragment, at injection time rather than when the
    // injector is built.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FilesInfoFragment instance, FilesInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
