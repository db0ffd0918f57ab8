/*
 * Fills the device-section header holder's title and deviceCount fields with the matching
 * TextViews found by id under the source view, and throws if either is missing or of another type.
 * unbind only clears the saved holder and rejects a second call.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.norvino.skydoc.R

// ButterKnife finds this class by the name "<holder class>_ViewBinding".
class `DeviceSectionAdapterDelegate$ViewHolder_ViewBinding`(
    target: DeviceSectionAdapterDelegate.ViewHolder,
    source: View
) :
    Unbinder {

    private var target: DeviceSectionAdapterDelegate.ViewHolder? = null


    init {
        this.target = target
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
        target.deviceCount = Utils.findRequiredViewAsType(source, R.id.deviceCount, "field 'deviceCount'", TextView::class.java)
    }


    override fun unbind() {
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
