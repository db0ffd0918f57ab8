package com.norvino.skydoc.ui.adapters.delegates

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import com.norvino.skydoc.R
import com.norvino.skydoc.extensions.android.setVisibleOrGone
import com.norvino.skydoc.modules.pdf.info.PdfChapter
import com.norvino.skydoc.modules.pdf.info.toListItems
import com.norvino.skydoc.ui.adapters.base.AdapterDelegatesManager
import com.norvino.skydoc.ui.adapters.base.AutoRefreshDelegationAdapter
import com.norvino.skydoc.ui.adapters.base.BaseAdapterDelegate
import com.norvino.skydoc.ui.adapters.base.BaseViewHolder
import com.norvino.skydoc.ui.adapters.decoration.HorizontalDividerDecoration
import com.norvino.skydoc.ui.adapters.items.SubChapterItem

class SubChaptersAdapterDelegate(
        private val chapterDelegate: ChaptersAdapterDelegate
) : BaseAdapterDelegate<SubChapterItem>() {
    override fun isForViewType(item: Any): Boolean = item is SubChapterItem

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<SubChapterItem> =
            ViewHolder(parent, R.layout.item_subchapter)

    inner class ViewHolder(parent: ViewGroup, layoutRes: Int)
        : BaseViewHolder<SubChapterItem>(parent, layoutRes) {
        @BindView(R.id.title)
        lateinit var title: TextView
        @BindView(R.id.recyclerView)
        lateinit var recyclerView: RecyclerView
        // Expansion state belongs to the holder, not the item, so it carries over when the holder
        // is recycled for another chapter.
        private var isExpanded = false
        private lateinit var childrenAdapter: AutoRefreshDelegationAdapter

        override fun bind(item: SubChapterItem) {
            title.text = item.pdfChapter.title
            setupRecyclerView(item.pdfChapter)
            // The visibility is reapplied on bind so the view matches the holder's current
            // expansion flag.
            recyclerView.setVisibleOrGone(isExpanded)
            itemView.setOnClickListener {
                isExpanded = !isExpanded
                recyclerView.setVisibleOrGone(isExpanded)
            }
        }

        private fun setupRecyclerView(pdfChapter: PdfChapter) {
            initAdapter()
            recyclerView.layoutManager = LinearLayoutManager(context)
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Each bind adds another divider decoration to the same RecyclerView, so a recycled
            // holder accumulates them.
            recyclerView.addItemDecoration(HorizontalDividerDecoration(context))
            recyclerView.adapter = childrenAdapter
            childrenAdapter.setItems(pdfChapter.children.toListItems())
        }

        // Each bind builds a fresh adapter and manager; nested sub-chapters reuse the same chapter
        // delegate and a new SubChaptersAdapterDelegate, so the tree nests recursively to any
        // depth.
        private fun initAdapter() {
            val delegatesManager = AdapterDelegatesManager()
            childrenAdapter = AutoRefreshDelegationAdapter(delegatesManager)
            delegatesManager.apply {
                addDelegate(chapterDelegate)
                addDelegate(SubChaptersAdapterDelegate(chapterDelegate))
            }
        }
    }

}
