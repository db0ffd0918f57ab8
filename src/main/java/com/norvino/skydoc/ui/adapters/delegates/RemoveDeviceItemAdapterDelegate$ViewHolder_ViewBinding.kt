/*
 * Binds the removable device row holder's delete button, model text and id text to the inflated
 * row when constructed; unbind only drops the holder reference.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.norvino.skydoc.R

// ButterKnife finds this class by the name "<holder class>_ViewBinding".
class `RemoveDeviceItemAdapterDelegate$ViewHolder_ViewBinding`(
    target: RemoveDeviceItemAdapterDelegate.ViewHolder,
    source: View
) : Unbinder {

    private var target: RemoveDeviceItemAdapterDelegate.ViewHolder? = target

    init {
        // deleteButton must be an ImageButton in the layout; a missing view or one of another type
        // throws here.
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", ImageButton::class.java)
        target.deviceModel = Utils.findRequiredViewAsType(source, R.id.deviceModel, "field 'deviceModel'", TextView::class.java)
        target.deviceId = Utils.findRequiredViewAsType(source, R.id.deviceId, "field 'deviceId'", TextView::class.java)
    }

    override fun unbind() {
        // Throws on a second call.
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
