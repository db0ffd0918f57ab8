/*
 * Switches main-screen tabs by position or to documents, with a change listener.
 */
package com.norvino.skydoc.modules.main.routing

import com.norvino.skydoc.base.AndroidBaseRouter

interface MainRouter : AndroidBaseRouter {
    fun setListener(listener: NavigationItemChangeListener?)
    fun navigateTo(itemPosition: Int)
    fun navigateToDocuments()
}
