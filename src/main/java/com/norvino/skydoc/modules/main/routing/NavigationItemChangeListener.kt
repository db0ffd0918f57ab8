/*
 * Receives the position of each tab the router switches to.
 */
package com.norvino.skydoc.modules.main.routing

interface NavigationItemChangeListener {
    fun onNavigationItemChanged(itemPosition: Int)
}
