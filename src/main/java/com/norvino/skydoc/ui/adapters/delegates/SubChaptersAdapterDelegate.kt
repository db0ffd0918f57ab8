/*
 * Shows a chapter title above a nested list of its children, which expands and collapses on tap.
 * Every bind builds a fresh child adapter whose delegates are the shared chapterDelegate and a new
 * SubChaptersAdapterDelegate. This lets sub-chapters nest to any depth, each level creating the
 * next only when a holder binds. The expanded flag is kept on SubChapterItem, and the holder reads
 * and flips it.
 */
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

/**
 * The same chapterDelegate instance is handed down to every nesting level.
 */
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
        private lateinit var childrenAdapter: AutoRefreshDelegationAdapter

        override fun bind(item: SubChapterItem) {
            title.text = item.pdfChapter.title
            setupRecyclerView(item.pdfChapter)
            // Expansion state belongs to the item, not the holder, so the visibility is reapplied
            // on bind from the chapter that the holder now shows.
            recyclerView.setVisibleOrGone(item.isExpanded)
            itemView.setOnClickListener {
                // Flips the item's flag and the nested list's visibility directly, without
                // notifying the adapter.
                item.isExpanded = !item.isExpanded
                recyclerView.setVisibleOrGone(item.isExpanded)
            }
        }

        // Runs on every bind, so a recycled holder gets a new layout manager and adapter each
        // time.
        private fun setupRecyclerView(pdfChapter: PdfChapter) {
            initAdapter()
            recyclerView.layoutManager = LinearLayoutManager(context)
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The divider decoration is added on the first bind only, so a recycled holder keeps one.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(HorizontalDividerDecoration(context))
            recyclerView.adapter = childrenAdapter
            childrenAdapter.setItems(pdfChapter.children.toListItems())
        }

        // Builds a new manager and adapter on each call. childrenAdapter is lateinit, so this must
        // run before setupRecyclerView reads it.
        private fun initAdapter() {
            val delegatesManager = AdapterDelegatesManager()
            childrenAdapter = AutoRefreshDelegationAdapter(delegatesManager)
            delegatesManager.apply {
                addDelegate(chapterDelegate)
                // The nested delegate reuses chapterDelegate, so chapter rows look the same at
                // every depth.
                addDelegate(SubChaptersAdapterDelegate(chapterDelegate))
            }
        }
    }

}
