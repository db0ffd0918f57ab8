/*
 * Binds the navigation row holder's folder icon, folder name and arrow icon to the inflated row
 * when constructed; unbind only drops the holder reference.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.norvino.skydoc.R

// ButterKnife finds this class by the name "<holder class>_ViewBinding".
class `NavigationAdapterDelegate$ViewHolder_ViewBinding`(
    target: NavigationAdapterDelegate.ViewHolder,
    source: View
) : Unbinder {

    private var target: NavigationAdapterDelegate.ViewHolder? = target

    init {
        // Each lookup throws if the id is missing from the row layout or the view has another
        // type.
        target.iconFolder = Utils.findRequiredViewAsType(source, R.id.iconFolder, "field 'iconFolder'", ImageView::class.java)
        target.nameFolder = Utils.findRequiredViewAsType(source, R.id.nameFolder, "field 'nameFolder'", TextView::class.java)
        target.iconArrow = Utils.findRequiredViewAsType(source, R.id.iconArrow, "field 'iconArrow'", ImageView::class.java)
    }

    override fun unbind() {
        // Throws on a second call; the holder's views are not cleared.
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
