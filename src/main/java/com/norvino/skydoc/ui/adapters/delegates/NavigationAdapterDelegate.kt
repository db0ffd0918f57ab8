/*
 * Shows NavigationItem entries as path rows, each with a folder icon, the item name and a
 * separator icon. onCreateViewHolder inflates item_navigation_layout. bind fills the row and wires
 * a tap that hands only the item's uuid to the constructor's callback.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.norvino.skydoc.R
import com.norvino.skydoc.ui.adapters.base.BaseAdapterDelegate
import com.norvino.skydoc.ui.adapters.base.BaseViewHolder
import com.norvino.skydoc.ui.adapters.items.NavigationItem

class NavigationAdapterDelegate(private val onClickListener: (String) -> Unit) :
    BaseAdapterDelegate<NavigationItem>() {

    override fun isForViewType(item: Any): Boolean {
        return item is NavigationItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<NavigationItem> {
        return ViewHolder(parent, R.layout.item_navigation_layout)
    }

    inner class ViewHolder(parent: ViewGroup, layoutRes: Int) :
        BaseViewHolder<NavigationItem>(parent, layoutRes) {
        @BindView(R.id.iconFolder) lateinit var iconFolder: ImageView
        @BindView(R.id.nameFolder) lateinit var nameFolder: TextView
        @BindView(R.id.iconArrow) lateinit var iconArrow: ImageView

        override fun bind(item: NavigationItem) {
            nameFolder.text = item.name
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_folder)
            iconFolder.setImageDrawable(drawable)
            // Every row gets the ic_slash separator, including the last one in the list.
            val arrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_slash)
            iconArrow.setImageDrawable(arrowDrawable)
            // Only the uuid string reaches the callback, so the receiver must find the folder by
            // that id.
            itemView.setOnClickListener { onClickListener.invoke(item.uuid) }
        }
    }
}
