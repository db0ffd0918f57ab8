/*
 * Supplies HelpFragment's presenter. The injector keeps a Dagger provider, and injectMembers asks
 * it for one presenter and passes it to the static setter, which assigns the field directly.
 */
package com.norvino.skydoc.modules.menu.help;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<HelpPresenter> presenterProvider;

  public HelpFragment_MembersInjector(Provider<HelpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HelpFragment> create(Provider<HelpPresenter> presenterProvider) {
    return new HelpFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This setter is public and static, so a caller can set the field without a provider.
   */
  public static void injectPresenter(HelpFragment instance, HelpPresenter presenter) {
    instance.presenter = presenter;
  }
}
