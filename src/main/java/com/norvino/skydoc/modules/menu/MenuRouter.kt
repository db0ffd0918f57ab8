/*
 * Shows the fragment for a MenuTab in the container with itemContainerId. navigateTo maps the tab
 * to a fragment class and returns early if the container already holds a fragment tagged with the
 * tab's name. Otherwise it clears the back stack and replaces the container content with a new
 * instance tagged by that name. Only in the phone configuration is the transaction added to the
 * back stack, so Back reverses it.
 */
package com.norvino.skydoc.modules.menu

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.norvino.skydoc.extensions.android.clearBackStack
import com.norvino.skydoc.modules.menu.about.AboutFragment
import com.norvino.skydoc.modules.menu.account.AccountFragment
import com.norvino.skydoc.modules.menu.help.HelpFragment

class MenuRouter(
    private val context: Context,
    private val isPhoneConfig: Boolean,
    private val itemContainerId: Int,
    private val fragmentManager: FragmentManager
) {
    private var currentTab: MenuTab? = null

    fun navigateTo(tab: MenuTab) {
        val fragmentClassName = getFragmentClassName(tab)
        val currentFragment = fragmentManager.findFragmentById(itemContainerId)
        if (isAlreadySelected(currentFragment, tab)) {
            return
        }
        currentTab = tab

        fragmentManager.clearBackStack()

        val ft = fragmentManager.beginTransaction()
        val fragment = Fragment.instantiate(context, fragmentClassName)
        ft.replace(itemContainerId, fragment, tab.name)
        if (isPhoneConfig) {
            ft.addToBackStack(tab.name)
        }

        ft.commit()
    }

    private fun isAlreadySelected(
        currentFragment: Fragment?,
        item: MenuTab
    ) = currentFragment?.tag?.equals(item.name, true) ?: false

    private fun getFragmentClassName(tab: MenuTab): String {
        val resultClass = when(tab) {
            MenuTab.ACCOUNT -> AccountFragment::class.java
            MenuTab.HELP -> HelpFragment::class.java
            MenuTab.ABOUT -> AboutFragment::class.java
        }
        return resultClass.name
    }
}
