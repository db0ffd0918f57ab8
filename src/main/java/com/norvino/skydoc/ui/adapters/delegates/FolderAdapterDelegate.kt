/*
 * Shows DocumentUI and DocPartUi items as folder rows. isForViewType accepts either type,
 * onCreateViewHolder inflates item_document_folder into a ViewHolder, and bind fills the row from
 * the NavDocDisplayable accessors. A tap passes the bound item to the callback given to the
 * constructor.
 */
package com.norvino.skydoc.ui.adapters.delegates

import android.text.format.Formatter
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.norvino.skydoc.R
import com.norvino.skydoc.models.documents.UNDEFINED_VALUE_STR
import com.norvino.skydoc.models.documents.ui.DocPartUi
import com.norvino.skydoc.models.documents.ui.DocumentUI
import com.norvino.skydoc.models.documents.ui.NavDocDisplayable
import com.norvino.skydoc.ui.adapters.base.BaseAdapterDelegate
import com.norvino.skydoc.ui.adapters.base.BaseViewHolder

class FolderAdapterDelegate(private val onClickListener: (NavDocDisplayable) -> Unit) :
    BaseAdapterDelegate<NavDocDisplayable>() {

    override fun isForViewType(item: Any): Boolean {
        return item is DocumentUI || item is DocPartUi
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<NavDocDisplayable> {
        return ViewHolder(parent, R.layout.item_document_folder)
    }

    inner class ViewHolder(parent: ViewGroup, layoutRes: Int) :
        BaseViewHolder<NavDocDisplayable>(parent, layoutRes) {
        
        @BindView(R.id.title) lateinit var title: TextView
        @BindView(R.id.subTitle) lateinit var subTitle: TextView
        @BindView(R.id.icon) lateinit var icon: ImageView
        @BindView(R.id.period) lateinit var period: TextView
        @BindView(R.id.size) lateinit var size: TextView

        override fun bind(item: NavDocDisplayable) {
            // The folder icon is set on every bind whatever the item type, so documents and
            // document parts look alike here.
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_folder))
            title.text = item.getTitle()
            subTitle.text = item.getSubTitle()
            // A size of zero or below shows UNDEFINED_VALUE_STR; a positive byte count such as
            // 2048 goes through formatShortFileSize to give a short kilobyte string.
            size.text = if (item.getSize() <= 0) UNDEFINED_VALUE_STR else {Formatter.formatShortFileSize(context, item.getSize())}
            period.text = item.getPeriod()
            // The listener is set again on each bind so that a tap reports the item from the
            // latest bind.
            itemView.setOnClickListener{onClickListener.invoke(item)}
        }

    }
}
