/*
 * Binds the sub-chapter row holder's title and its nested RecyclerView to the inflated row when
 * constructed; unbind only drops the holder reference.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.norvino.skydoc.R

// ButterKnife finds this class by the name "<holder class>_ViewBinding".
class `SubChaptersAdapterDelegate$ViewHolder_ViewBinding`(
    target: SubChaptersAdapterDelegate.ViewHolder,
    source: View
) : Unbinder {

    private var target: SubChaptersAdapterDelegate.ViewHolder? = target

    init {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
        // The nested list is a RecyclerView inside the row; a missing view or one of another type
        // throws here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView::class.java)
    }

    override fun unbind() {
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
