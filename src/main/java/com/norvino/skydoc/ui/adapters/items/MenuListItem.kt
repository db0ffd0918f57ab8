/*
 * A data item for a MenuTab with int title and icon values, and the MenuTab alone serves as its
 * id.
 */
package com.norvino.skydoc.ui.adapters.items

import com.norvino.skydoc.modules.menu.MenuTab

data class MenuListItem(
    val menuTab: MenuTab,
    val title: Int,
    val icon: Int,
) : ListItem {
    override fun getItemId(): Any {
        return menuTab
    }
}
