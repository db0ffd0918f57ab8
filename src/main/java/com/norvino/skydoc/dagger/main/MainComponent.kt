/*
 * Dagger subcomponent for the main screen, holding objects cached once per instance under
 * MainScope.
 */
package com.norvino.skydoc.dagger.main

import com.norvino.skydoc.dagger.documents.DocumentsComponent
import com.norvino.skydoc.dagger.menu.MenuComponent
import com.norvino.skydoc.dagger.menu.MenuModule
import com.norvino.skydoc.modules.main.MainActivity

import dagger.Subcomponent

@MainScope
@Subcomponent(modules = [MainModule::class])
interface MainComponent {
  fun addDocumentsComponent(): DocumentsComponent
  /**
   * Takes a MenuModule instance because that module needs the menu fragment in its constructor;
   * the child menu graph can also use this component's bindings.
   */
  fun addMenuComponent(menuModule: MenuModule): MenuComponent
  fun inject(activity: MainActivity)
}
