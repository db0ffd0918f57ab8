/*
 * openedLayout is shared by every row of this delegate. onBindViewHolder compares the row's item
 * id before and after bind to decide whether a recycled row may stay open.
 */
package com.norvino.skydoc.ui.adapters.base

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * Keeps at most one row swiped open: swiping a row closes the open one, and a row rebound to
 * another item is closed.
 */
abstract class SwipeableItemAdapterDelegate : AdapterDelegate<Any, RecyclerView.ViewHolder>() {

    private var openedLayout: SwipeLayout? = null

    abstract override fun onCreateViewHolder(parent: ViewGroup): SwipeableViewHolder<*>

    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder) {
        @Suppress("UNCHECKED_CAST")
        val swipeable = holder as SwipeableViewHolder<Any>
        val previousId = swipeable.listItem?.itemId
        swipeable.bind(item)
        val layout = swipeable.swipeLayout
        // A row stays open only if it is the tracked open layout and shows the same non-null item
        // id. For example, a holder rebound from id 7 to id 9 is reset, while one rebound to 7
        // stays open.
        if (openedLayout !== layout || previousId == null || previousId != swipeable.listItem?.itemId) {
            if (openedLayout === layout) openedLayout = null
            layout.reset()
        }
        layout.setOnSwipeListener(object : SwipeLayout.OnSwipeListener {
            override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {
                // Starting a swipe on another row animates the open one closed first.
                if (openedLayout !== swipeLayout) openedLayout?.animateReset()
                openedLayout = swipeLayout
            }

            override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

            override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}

            override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {}
        })
    }
}
