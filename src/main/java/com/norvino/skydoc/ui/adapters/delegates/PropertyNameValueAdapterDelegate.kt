/*
 * Shows each PropertyNameValueItem as a pair of text views, one for the name and one for the
 * value. Rows have no click handling.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.norvino.skydoc.R
import com.norvino.skydoc.ui.adapters.base.BaseAdapterDelegate
import com.norvino.skydoc.ui.adapters.base.BaseViewHolder
import com.norvino.skydoc.ui.adapters.items.PropertyNameValueItem

class PropertyNameValueAdapterDelegate : BaseAdapterDelegate<PropertyNameValueItem>() {
    override fun isForViewType(item: Any): Boolean = item is PropertyNameValueItem
    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<PropertyNameValueItem> =
        ViewHolder(parent, R.layout.item_simple_name_value)

    /**
     * Declared without inner because, unlike the holders in the other delegates, it uses no state
     * from its delegate.
     */
    class ViewHolder(parent: ViewGroup, layoutRes: Int) :
        BaseViewHolder<PropertyNameValueItem>(parent, layoutRes) {
        @BindView(R.id.property_name) lateinit var name: TextView
        @BindView(R.id.property_value) lateinit var value: TextView
        override fun bind(item: PropertyNameValueItem) {
            name.setText(item.name)
            value.text = item.value
        }
    }
}
