/*
 * Looks up the chapter row's title and page TextViews by id when constructed and stores them in
 * the holder, failing if either is missing or of another type. unbind drops the holder reference
 * and throws if it is called twice.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.norvino.skydoc.R

// ButterKnife finds this class by the name "<holder class>_ViewBinding".
class `ChaptersAdapterDelegate$ViewHolder_ViewBinding`(
    target: ChaptersAdapterDelegate.ViewHolder,
    source: View
) :
    Unbinder {

    private var target: ChaptersAdapterDelegate.ViewHolder? = null


    init {
        this.target = target
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
        target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", TextView::class.java)
    }


    override fun unbind() {
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
