/*
 * Holds a title and a page, and uses the title as its id.
 */
package com.norvino.skydoc.ui.adapters.items

class ChapterItem(val title: String, val page: Int) : ListItem {

    override fun getItemId(): String = title

}
