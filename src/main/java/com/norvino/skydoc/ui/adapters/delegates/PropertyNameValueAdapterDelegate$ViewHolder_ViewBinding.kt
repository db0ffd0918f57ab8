/*
 * Binds the property row holder's name and value text views to the inflated row when constructed;
 * unbind only drops the holder reference.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.norvino.skydoc.R

// ButterKnife finds this class by the name "<holder class>_ViewBinding".
class `PropertyNameValueAdapterDelegate$ViewHolder_ViewBinding`(
    target: PropertyNameValueAdapterDelegate.ViewHolder,
    source: View
) : Unbinder {

    private var target: PropertyNameValueAdapterDelegate.ViewHolder? = target

    init {
        // Fields and ids differ: name comes from property_name and value from property_value, and
        // either lookup throws if its view is missing.
        target.name = Utils.findRequiredViewAsType(source, R.id.property_name, "field 'name'", TextView::class.java)
        target.value = Utils.findRequiredViewAsType(source, R.id.property_value, "field 'value'", TextView::class.java)
    }

    override fun unbind() {
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
