/*
 * Shows a device section header with a title and a device count, and claims only DeviceSection
 * items. The holder is a nested class, not an inner one, because it uses nothing from the
 * delegate. It has no click handling or selection state.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes

import butterknife.BindView

import com.norvino.skydoc.R
import com.norvino.skydoc.ui.adapters.base.BaseAdapterDelegate
import com.norvino.skydoc.ui.adapters.base.BaseViewHolder
import com.norvino.skydoc.ui.adapters.items.DeviceSection

class DeviceSectionAdapterDelegate : BaseAdapterDelegate<DeviceSection>() {

    override fun isForViewType(item: Any): Boolean {
        return item is DeviceSection
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<DeviceSection> {
        return ViewHolder(parent, R.layout.item_user_devices_count_header)
    }

    class ViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int) : BaseViewHolder<DeviceSection>(parent, layoutRes) {
        @BindView(R.id.deviceCount)
        lateinit var deviceCount: TextView

        @BindView(R.id.title)
        lateinit var title: TextView

        /**
         * bind only sets the two texts, so nothing else on a reused row is reset.
         */
        override fun bind(item: DeviceSection) {
            title.setText(item.title)
            deviceCount.text = item.deviceCount
        }
    }

}
