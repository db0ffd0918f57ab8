/*
 * Shows chapter items as rows with a title and a one-based page number, and sends a row tap to the
 * owner's callback with the holder and the zero-based page. The holder is an inner class so its
 * click handler can reach that callback, and bind reapplies the stored selection color.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import butterknife.BindView

import com.norvino.skydoc.R
import com.norvino.skydoc.ui.adapters.base.BaseAdapterDelegate
import com.norvino.skydoc.ui.adapters.base.BaseViewHolder
import com.norvino.skydoc.ui.adapters.items.ChapterItem

class ChaptersAdapterDelegate(
    private val onClickListener: (viewHolder: ViewHolder, page: Int) -> Unit
) : BaseAdapterDelegate<ChapterItem>() {

    override fun isForViewType(item: Any): Boolean {
        return item is ChapterItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<ChapterItem> {
        return ViewHolder(parent, R.layout.item_chapter)
    }

    inner class ViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int) :
        BaseViewHolder<ChapterItem>(parent, layoutRes) {

        private var isSelected: Boolean = false

        @BindView(R.id.page)
        lateinit var page: TextView

        @BindView(R.id.title)
        lateinit var title: TextView

        override fun bind(item: ChapterItem) {
            title.text = item.title
            // Chapter page 0 is shown as "1".
            page.text = (item.page + 1).toString()

            setSelectedState(isSelected)
            // The whole row is the click target, not just the text views.
            itemView.setOnClickListener { onClickListener(this, item.page) }
        }


        /**
         * The flag is not saved, so the next bind repaints from the private isSelected field.
         * ContextCompat resolves the color through the holder's context.
         */
        fun setSelectedState(isSelected: Boolean) {
            val colorId =
                if (isSelected) R.color.colorSelectionAccent else R.color.contentBackground
            val color = ContextCompat.getColor(context, colorId)
            itemView.setBackgroundColor(color)
        }

    }
}
