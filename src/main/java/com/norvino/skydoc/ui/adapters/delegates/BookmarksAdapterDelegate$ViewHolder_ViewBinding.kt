/*
 * Binds each child view of the bookmark row to the holder's fields when constructed, looking each
 * up by id under the source view and failing at once if one is missing or of the wrong type.
 * unbind only clears the stored holder reference.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.norvino.skydoc.R

import ru.rambler.libs.swipe_layout.SwipeLayout

// ButterKnife finds this class by the name "<holder class>_ViewBinding".
class `BookmarksAdapterDelegate$ViewHolder_ViewBinding`(
    target: BookmarksAdapterDelegate.ViewHolder,
    source: View
) :
    Unbinder {

    private var target: BookmarksAdapterDelegate.ViewHolder? = null


    init {
        this.target = target
        target.swipeLayout =
            Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout::class.java)
        target.item = Utils.findRequiredView(source, R.id.item, "field 'item'")
        target.iconBitmap = Utils.findRequiredViewAsType(source, R.id.iconBitmap, "field 'iconBitmap'", ImageView::class.java)
        target.numberPage = Utils.findRequiredViewAsType(source, R.id.numberPage, "field 'numberPage'", TextView::class.java)
        target.deleteButton =
            Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", Button::class.java)
    }


    override fun unbind() {
        // The null check makes a second unbind call throw instead of passing silently; the
        // holder's view fields stay set after unbinding.
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
