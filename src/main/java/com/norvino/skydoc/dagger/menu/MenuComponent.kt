/*
 * Subcomponent created by MainComponent for the menu. It injects the menu and account fragments
 * and creates the help subcomponent, all sharing one set of MenuScope objects.
 */
package com.norvino.skydoc.dagger.menu

import com.norvino.skydoc.dagger.menu.manual.HelpComponent
import com.norvino.skydoc.modules.menu.MenuFragment
import com.norvino.skydoc.modules.menu.account.AccountFragment

import dagger.Subcomponent

@MenuScope
@Subcomponent(modules = [MenuModule::class])
interface MenuComponent {
  fun addHelpComponent(): HelpComponent
  fun inject(menuFragment: MenuFragment)
  fun inject(accountFragment: AccountFragment)
}
