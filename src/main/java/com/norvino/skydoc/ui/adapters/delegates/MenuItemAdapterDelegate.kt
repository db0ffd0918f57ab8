/*
 * Shows MenuListItem rows and highlights the one whose itemId equals selectedTab.
 * onCreateViewHolder inflates item_menu_navigation, and bind sets the title, icon and background
 * and forwards taps to clickListener. selectedTab is read only inside bind, so changing it affects
 * only rows bound after the change.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.norvino.skydoc.R
import com.norvino.skydoc.modules.menu.MenuTab
import com.norvino.skydoc.ui.adapters.base.BaseAdapterDelegate
import com.norvino.skydoc.ui.adapters.base.BaseViewHolder
import com.norvino.skydoc.ui.adapters.items.MenuListItem

class MenuItemAdapterDelegate(val clickListener: (MenuListItem) -> Unit) :
    BaseAdapterDelegate<MenuListItem>() {
    /**
     * All holders of this delegate share this value and compare each item against it.
     */
    var selectedTab: MenuTab? = null

    override fun isForViewType(item: Any): Boolean {
        return item is MenuListItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<MenuListItem> {
        return Holder(parent, R.layout.item_menu_navigation)
    }

    inner class Holder(parent: ViewGroup, layout: Int) : BaseViewHolder<MenuListItem>(parent, layout) {
        @BindView(R.id.title) lateinit var name: TextView
        @BindView(R.id.icon_item_menu) lateinit var icon: ImageView

        override fun bind(item: MenuListItem) {
            name.setText(item.title)
            icon.setImageResource(item.icon)

            // Both branches set a color, so a row bound again never keeps the highlight of an
            // earlier item.
            if (item.itemId == selectedTab) {
                itemView.setBackgroundColor(
                    itemView.resources.getColor(
                        R.color.colorSelectionAccent
                    )
                )
            } else {
                itemView.setBackgroundColor(
                    itemView.resources.getColor(
                        R.color.contentBackground
                    )
                )
            }

            itemView.setOnClickListener { clickListener.invoke(item) }
        }
    }
}
