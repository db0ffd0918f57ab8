/*
 * Supplies MenuPresenter objects by pulling a Context and a MenuRouter from their providers on
 * each get() and handing them to MenuModule.provideMenuPresenter. The static provideMenuPresenter
 * makes the actual module call and rejects a null result with a NullPointerException.
 */
package com.norvino.skydoc.dagger.menu;

import android.content.Context;

import com.norvino.skydoc.modules.menu.MenuPresenter;
import com.norvino.skydoc.modules.menu.MenuRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvideMenuPresenterFactory implements Factory<MenuPresenter> {
  private final MenuModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MenuRouter> routerProvider;

  public MenuModule_ProvideMenuPresenterFactory(
      MenuModule module, Provider<Context> contextProvider, Provider<MenuRouter> routerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public MenuPresenter get() {
    // The Context is fetched before the router because Java evaluates arguments left to right; no
    // value is kept between calls, so every get() queries both providers again.
    return provideMenuPresenter(module, contextProvider.get(), routerProvider.get());
  }

  public static MenuModule_ProvideMenuPresenterFactory create(
      MenuModule module, Provider<Context> contextProvider, Provider<MenuRouter> routerProvider) {
    return new MenuModule_ProvideMenuPresenterFactory(module, contextProvider, routerProvider);
  }

  public static MenuPresenter provideMenuPresenter(
      MenuModule instance, Context context, MenuRouter router) {
    return Preconditions.checkNotNull(
        instance.provideMenuPresenter(context, router),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
