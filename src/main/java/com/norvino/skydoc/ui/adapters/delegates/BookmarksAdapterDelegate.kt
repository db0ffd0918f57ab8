/*
 * Shows bookmark items as swipeable rows with a thumbnail and a one-based page label, and sends
 * row taps and delete-button taps to the two callbacks given by the owner. The adapter asks
 * isForViewType to pick this delegate, onCreateViewHolder inflates item_bookmark, and bind fills
 * the row and wires its listeners. Both callbacks receive the zero-based page, not the number
 * shown on screen. The holder is an inner class so its listeners can reach those callbacks.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import butterknife.BindView

import com.norvino.skydoc.R
import com.norvino.skydoc.ui.adapters.base.SwipeableItemAdapterDelegate
import com.norvino.skydoc.ui.adapters.base.SwipeableViewHolder
import com.norvino.skydoc.ui.adapters.items.BookmarkItem
import com.norvino.skydoc.ui.adapters.items.ListItem

import ru.rambler.libs.swipe_layout.SwipeLayout

class BookmarksAdapterDelegate(
    private val onClickListener: (viewHolder: ViewHolder, page: Int) -> Unit,
    private val onDeleteListener: (page: Int) -> Unit
) : SwipeableItemAdapterDelegate() {

    override fun isForViewType(item: Any): Boolean {
        return item is BookmarkItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): SwipeableViewHolder<BookmarkItem> {
        return ViewHolder(parent, R.layout.item_bookmark)
    }

    inner class ViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int) :
        SwipeableViewHolder<BookmarkItem>(parent, layoutRes) {

        @BindView(R.id.deleteButton)
        lateinit var deleteButton: Button

        @BindView(R.id.iconBitmap)
        lateinit var iconBitmap: ImageView

        /**
         * bind repaints from this flag each time, so a recycled row does not keep a color set
         * earlier through setSelectedState.
         */
        private var isSelected: Boolean = false

        @BindView(R.id.item)
        lateinit var item: View

        override var listItem: ListItem? = null

        @BindView(R.id.numberPage)
        lateinit var numberPage: TextView

        @BindView(R.id.swipe_layout)
        override lateinit var swipeLayout: SwipeLayout

        override fun bind(item: BookmarkItem) {
            listItem = item

            iconBitmap.setImageBitmap(item.bitmap)
            // The page is zero-based, so page 0 is shown as "PAGE 1".
            numberPage.text = "PAGE ${item.page + 1}"

            setSelectedState(isSelected)
            // The holder is passed along with the page so the caller can recolor this exact row.
            this.item.setOnClickListener { onClickListener(this, item.page) }
            deleteButton.setOnClickListener { onDeleteListener(item.page) }
        }

        /**
         * Only itemView's background is changed and the flag is not saved, so the next bind resets
         * the color from isSelected.
         */
        fun setSelectedState(isSelected: Boolean) {
            val colorId =
                if (isSelected) R.color.colorSelectionAccent else R.color.contentBackground
            val color = resources.getColor(colorId)
            this.itemView.setBackgroundColor(
                color
            )
        }

    }
}
