/*
 * Pairs a bitmap with a page number; the bitmap's hash code is its id.
 */
package com.norvino.skydoc.ui.adapters.items

import android.graphics.Bitmap

class BookmarkItem(val bitmap: Bitmap, val page: Int) : ListItem {

    override fun getItemId(): Int {
        return bitmap.hashCode()
    }

}
