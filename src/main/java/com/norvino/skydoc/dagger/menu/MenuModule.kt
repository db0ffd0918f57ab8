/*
 * Builds the menu's router and presenters from the menu fragment passed in by the caller. Every
 * provider is MenuScope, so within one MenuComponent the router built here is the one handed to
 * MenuPresenter. MenuFragment and AccountFragment each get a single cached presenter instance.
 */
package com.norvino.skydoc.dagger.menu

import android.content.Context

import com.norvino.skydoc.R
import com.norvino.skydoc.dagger.utils.DisplayUtils
import com.norvino.skydoc.domain.user.ClearUserDataUseCase
import com.norvino.skydoc.domain.user.DetachDeviceUseCase
import com.norvino.skydoc.domain.user.GetUserUseCase
import com.norvino.skydoc.modules.menu.MenuFragment
import com.norvino.skydoc.modules.menu.MenuPresenter
import com.norvino.skydoc.modules.menu.MenuRouter
import com.norvino.skydoc.modules.menu.account.AccountPresenter
import com.norvino.skydoc.network.AuthorizationManager

import dagger.Module
import dagger.Provides

@Module
class MenuModule(val fragment: MenuFragment) {
  @MenuScope
  @Provides
  fun provideMenuRouter(context: Context): MenuRouter {
    // The phone check runs once, when the scoped router is first requested. Fragments are hosted
    // in R.id.menuItemsContainer through the menu fragment's child fragment manager.
    return MenuRouter(
        context,
        DisplayUtils.isPhone(context),
        R.id.menuItemsContainer,
        fragment.childFragmentManager)
  }

  @MenuScope
  @Provides
  fun provideMenuPresenter(context: Context,
                           router: MenuRouter): MenuPresenter {
    return MenuPresenter(
        context,
        router
    )
  }

  @MenuScope
  @Provides
  fun provideAccountPresenter(getUserUseCase: GetUserUseCase,
                              authorizationManager: AuthorizationManager,
                              detachDeviceUseCase: DetachDeviceUseCase,
                              clearUserDataUseCase: ClearUserDataUseCase): AccountPresenter {
    return AccountPresenter(
        getUserUseCase,
        authorizationManager,
        detachDeviceUseCase,
        clearUserDataUseCase
    )
  }

}
