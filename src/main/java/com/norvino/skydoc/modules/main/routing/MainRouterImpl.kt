/*
 * Shows one host fragment per tab inside R.id.childContainer, using each tab key both as map key
 * and as fragment tag. Tab positions follow the insertion order of navigationDelegates, so
 * documents is 0 and menu is 1. Each switch builds one transaction that hides or detaches the
 * current tab and then attaches, adds or shows the target, commits it and reports the position to
 * the listener. Back presses go first to the visible host when it is a BaseRouter, then to this
 * manager's back stack.
 */
package com.norvino.skydoc.modules.main.routing

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.norvino.skydoc.R
import com.norvino.skydoc.base.BaseRouter
import com.norvino.skydoc.modules.main.routing.delegate.BaseHostFragment
import com.norvino.skydoc.modules.main.routing.delegate.DocumentsHostFragment
import com.norvino.skydoc.modules.main.routing.delegate.MenuHostFragment

class MainRouterImpl(
    private val context: Context,
    private val fragmentManager: FragmentManager
) : MainRouter {
    companion object {
        const val DOCUMENTS_TAB = "documents_tab"
        const val MENU_TAB = "menu_tab"
    }

    private var listener: NavigationItemChangeListener? = null

    /**
     * The insertion order of this map fixes the tab positions; a host class is instantiated by
     * name only when no fragment with its tag exists yet.
     */
    private val navigationDelegates: Map<String, Class<out BaseHostFragment>> = mapOf(
        DOCUMENTS_TAB to DocumentsHostFragment::class.java,
        MENU_TAB to MenuHostFragment::class.java
    )

    /**
     * Built from the map keys, giving ["documents_tab", "menu_tab"], so "documents_tab" sits at
     * index 0 and "menu_tab" at index 1.
     */
    private val items by lazy { navigationDelegates.keys.toList() }

    override fun setListener(listener: NavigationItemChangeListener?) {
        this.listener = listener
    }

    /**
     * A position outside 0 until items.size, such as 2 with two tabs, ends in
     * IndexOutOfBoundsException from internalNavigateTo.
     */
    override fun navigateTo(itemPosition: Int) {
        internalNavigateTo(itemPosition)
    }

    override fun navigateToDocuments() = navigateTo(DOCUMENTS_TAB)

    /**
     * A key missing from items gives index -1 and returns silently; navigateToDocuments passes
     * "documents_tab", which resolves to position 0.
     */
    private fun navigateTo(itemKey: String, args: Bundle? = null) {
        val position = items.indexOf(itemKey)
        if (position == -1) return
        internalNavigateTo(position, args)
    }

    private fun internalNavigateTo(itemPosition: Int, args: Bundle? = null) {
        if (itemPosition < 0 || itemPosition >= items.size) throw IndexOutOfBoundsException()
        // The current tab is hidden or detached in the same transaction that shows the new one, so
        // both changes commit together; a tab asked for while it is shown stays as it is.
        val tag = items[itemPosition]
        val transaction = detachCurrentIfNeeded(tag)
        val hostClass = navigationDelegates[tag] ?: return

        // The empty Bundle gives a new host non-null arguments, so the putAll on the next line can
        // store args; an existing fragment without arguments drops them.
        val fragment = fragmentManager.findFragmentByTag(tag) ?: Fragment.instantiate(context, hostClass.name, Bundle())
        args?.let { fragment.arguments?.putAll(args) }
        when {
            // A detached fragment also reports isAdded as false, so it must be matched here first,
            // or the next branch would try to add it a second time.
            fragment.isDetached -> transaction.attach(fragment)
            !fragment.isAdded -> transaction.add(R.id.childContainer, fragment, tag)
            // A fragment that is already added and visible matches no branch and is left as it is.
            fragment.isHidden -> transaction.show(fragment)
        }
        transaction.commit()

        // commit only schedules the transaction, so the listener hears of the new position before
        // the fragment changes run.
        listener?.onNavigationItemChanged(itemPosition)
    }

    /**
     * Only DocumentsHostFragment is hidden, which keeps its view and child screens alive; any
     * other current host is detached, losing its view but not its state. When the target is
     * already current, nothing is queued and the empty transaction is returned.
     */
    private fun detachCurrentIfNeeded(nextTag: String): FragmentTransaction {
        return fragmentManager.beginTransaction().run {
            val currentTabFragment = getCurrentFragment()?.takeIf { it.tag != nextTag }
            when (currentTabFragment) {
                is DocumentsHostFragment -> hide(currentTabFragment)
                else -> if (currentTabFragment != null) detach(currentTabFragment) else this
            }
        }
    }

    // Returns the first visible tab fragment; if none is visible, the last one looked up.
    private fun getCurrentFragment(): Fragment? {
        var fragment: Fragment? = null
        for (tag in items) {
            fragment = fragmentManager.findFragmentByTag(tag)
            if (fragment != null && fragment.isAdded && fragment.isVisible) break
        }
        return fragment
    }

    /**
     * Tab switches made by this router never go on the back stack, so popBackStack here only
     * undoes other transactions; false means nothing could handle the press.
     */
    override fun handleBackPressed(): Boolean {
        val currentFragment = getCurrentFragment()
        val router = currentFragment as? BaseRouter
        return when {
            router?.handleBackPress() == true -> true
            fragmentManager.backStackEntryCount == 0 -> false
            else -> {
                fragmentManager.popBackStack()
                true
            }
        }
    }
}
