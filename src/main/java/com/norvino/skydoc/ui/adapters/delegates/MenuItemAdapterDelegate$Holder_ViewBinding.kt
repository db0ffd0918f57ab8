/*
 * Binds the menu row holder's name and icon views to the inflated row when constructed; unbind
 * only drops the holder reference.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.norvino.skydoc.R

// ButterKnife finds this class by the name "<holder class>_ViewBinding".
class `MenuItemAdapterDelegate$Holder_ViewBinding`(
    target: MenuItemAdapterDelegate.Holder,
    source: View
) : Unbinder {

    private var target: MenuItemAdapterDelegate.Holder? = target

    init {
        // name is taken from the view with id title; a required view that is missing or of another
        // type throws here.
        target.name = Utils.findRequiredViewAsType(source, R.id.title, "field 'name'", TextView::class.java)
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon_item_menu, "field 'icon'", ImageView::class.java)
    }

    override fun unbind() {
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
