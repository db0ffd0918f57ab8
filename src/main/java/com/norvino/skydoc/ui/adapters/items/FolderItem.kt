/*
 * Holds a uuid, title and subTitle, and only the uuid is its id.
 */
package com.norvino.skydoc.ui.adapters.items

class FolderItem(val uuid: String, val title: String, val subTitle: String) : ListItem {

    override fun getItemId(): String {
        return uuid
    }

}
