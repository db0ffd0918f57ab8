/*
 * Fills MainActivity's presenter, router and credentials fields through Dagger. The component gets
 * an injector from create with three providers, and injectMembers pulls one value from each
 * provider and assigns it with the matching static setter. The setters write the fields directly,
 * so those fields must stay non-private and in this package.
 */
package com.norvino.skydoc.modules.main;

import com.norvino.skydoc.data.user.local.CredentialsDataSource;
import com.norvino.skydoc.modules.main.routing.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is asked for a value on every injectMembers call, not once at construction.
   */
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<MainRouter> mainRouterProvider;

  private final Provider<CredentialsDataSource> credentialsDataSourceProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<MainRouter> mainRouterProvider,
      Provider<CredentialsDataSource> credentialsDataSourceProvider) {
    this.presenterProvider = presenterProvider;
    this.mainRouterProvider = mainRouterProvider;
    this.credentialsDataSourceProvider = credentialsDataSourceProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider,
      Provider<MainRouter> mainRouterProvider,
      Provider<CredentialsDataSource> credentialsDataSourceProvider) {
    return new MainActivity_MembersInjector(presenterProvider, mainRouterProvider, credentialsDataSourceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectMainRouter(instance, mainRouterProvider.get());
    injectCredentialsDataSource(instance, credentialsDataSourceProvider.get());
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMainRouter(MainActivity instance, MainRouter mainRouter) {
    instance.mainRouter = mainRouter;
  }

  public static void injectCredentialsDataSource(MainActivity instance,
      CredentialsDataSource credentialsDataSource) {
    instance.credentialsDataSource = credentialsDataSource;
  }
}
