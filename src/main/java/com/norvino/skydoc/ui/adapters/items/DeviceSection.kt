/*
 * A data item whose id is its integer title, so deviceCount has no part in the id.
 */
package com.norvino.skydoc.ui.adapters.items

data class DeviceSection(val title: Int, val deviceCount: String) : ListItem {
    override fun getItemId(): Any {
        return title
    }
}
