/*
 * A data item with an int name and a string value, and its id is the value, not the name.
 */
package com.norvino.skydoc.ui.adapters.items

data class PropertyNameValueItem(val name: Int, val value: String) : ListItem {

    override fun getItemId(): String {
        return value
    }
}
