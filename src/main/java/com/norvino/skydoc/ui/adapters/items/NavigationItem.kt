/*
 * Pairs a uuid with a name, and the uuid is its id.
 */
package com.norvino.skydoc.ui.adapters.items

class NavigationItem(val uuid: String, val name: String) : ListItem {
    override fun getItemId(): String {
        return uuid
    }
}
