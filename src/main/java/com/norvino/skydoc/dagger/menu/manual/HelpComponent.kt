/*
 * Subcomponent that injects HelpFragment with HelpScope objects from HelpModule.
 */
package com.norvino.skydoc.dagger.menu.manual

import com.norvino.skydoc.modules.menu.help.HelpFragment

import dagger.Subcomponent

@HelpScope
@Subcomponent(modules = [HelpModule::class])
interface HelpComponent {
   fun inject(helpFragment: HelpFragment)
}
