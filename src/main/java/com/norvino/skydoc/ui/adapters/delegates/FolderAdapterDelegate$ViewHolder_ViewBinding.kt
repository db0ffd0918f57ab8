/*
 * Binds the folder row holder's text, icon, period and size views to the inflated row when
 * constructed; unbind only drops the holder reference.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.norvino.skydoc.R

// ButterKnife finds this class by the name "<holder class>_ViewBinding".
class `FolderAdapterDelegate$ViewHolder_ViewBinding`(
    target: FolderAdapterDelegate.ViewHolder,
    source: View
) : Unbinder {

    private var target: FolderAdapterDelegate.ViewHolder? = target

    init {
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails when the holder is created.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView::class.java)
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView::class.java)
        target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", TextView::class.java)
        target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind throws; the views already set on the holder stay in place.
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
