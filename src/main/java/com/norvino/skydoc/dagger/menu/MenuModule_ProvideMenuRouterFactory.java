/*
 * Supplies MenuRouter objects from MenuModule.provideMenuRouter, given a Context taken from its
 * provider on every get(). The static provideMenuRouter rejects a null return from the module with
 * a NullPointerException.
 */
package com.norvino.skydoc.dagger.menu;

import android.content.Context;

import com.norvino.skydoc.modules.menu.MenuRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuModule_ProvideMenuRouterFactory implements Factory<MenuRouter> {
  private final MenuModule module;

  private final Provider<Context> contextProvider;

  public MenuModule_ProvideMenuRouterFactory(
      MenuModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MenuRouter get() {
    // Each call reads the Context provider again and keeps nothing from earlier calls.
    return provideMenuRouter(module, contextProvider.get());
  }

  public static MenuModule_ProvideMenuRouterFactory create(
      MenuModule module, Provider<Context> contextProvider) {
    return new MenuModule_ProvideMenuRouterFactory(module, contextProvider);
  }

  public static MenuRouter provideMenuRouter(MenuModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideMenuRouter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
