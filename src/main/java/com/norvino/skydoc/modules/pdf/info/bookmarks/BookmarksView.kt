/*
 * View that shows bookmark items as a list or shows an empty state instead.
 */
package com.norvino.skydoc.modules.pdf.info.bookmarks

import com.norvino.skydoc.base.BaseView
import com.norvino.skydoc.ui.adapters.items.ListItem

interface BookmarksView : BaseView {
    fun setData(data: List<ListItem>)

    fun showEmptyView()
}
