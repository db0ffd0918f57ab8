package com.norvino.skydoc.ui.adapters.base

import android.content.res.Resources
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.norvino.skydoc.ui.adapters.items.ListItem

import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * A row that swipes open; listItem tells SwipeableItemAdapterDelegate which item the row shows.
 */
abstract class SwipeableViewHolder<T>(parent: ViewGroup, @LayoutRes layout: Int) :
    BaseViewHolder<T>(parent, layout) {

    /**
     * Set by bind; its itemId before and after a rebind decides whether an open swipe survives.
     */
    abstract var listItem: ListItem?

    abstract var swipeLayout: SwipeLayout

    val resources: Resources
        get() = itemView.resources
}
