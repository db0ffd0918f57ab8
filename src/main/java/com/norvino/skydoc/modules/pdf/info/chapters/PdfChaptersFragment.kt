/*
 * init reads ChaptersParams from the arguments, and setupView builds the list once. The chapter
 * delegate is also given to the sub-chapter delegate, so taps at both levels run the same callback
 * and share one selected row. Either the list or the empty view is shown, depending on whether the
 * converted items are empty.
 */
package com.norvino.skydoc.modules.pdf.info.chapters

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import com.norvino.skydoc.R
import com.norvino.skydoc.base.BaseFragment
import com.norvino.skydoc.extensions.android.setVisibleOrGone
import com.norvino.skydoc.modules.pdf.SelectedPageListener
import com.norvino.skydoc.modules.pdf.info.toListItems
import com.norvino.skydoc.ui.adapters.base.AdapterDelegatesManager
import com.norvino.skydoc.ui.adapters.base.AutoRefreshDelegationAdapter
import com.norvino.skydoc.ui.adapters.decoration.HorizontalDividerDecoration
import com.norvino.skydoc.ui.adapters.delegates.ChaptersAdapterDelegate
import com.norvino.skydoc.ui.adapters.delegates.SubChaptersAdapterDelegate

/**
 * Table of contents of the open PDF; a tap on a chapter jumps to its page through the listener.
 */
class PdfChaptersFragment : BaseFragment() {

    @BindView(R.id.emptyView)
    lateinit var emptyView: View

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    lateinit var params: ChaptersParams

    /**
     * Row marked selected last; the tap callback keeps it the only selected row.
     */
    private var selectedHolder: ChaptersAdapterDelegate.ViewHolder? = null

    override fun fragmentLayout(): Int = R.layout.fragment_pdf_chapters

    override fun init(args: Bundle) {
        // A missing params entry throws here instead of failing later in setupView.
        params = args.getParcelable(ChaptersParams.TAG) ?: throw NullPointerException()
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Deselects the previous row before selecting the tapped one, then passes the page on only
        // if the listener is a SelectedPageListener; any other listener is ignored.
        val chapterDelegate = ChaptersAdapterDelegate { holder, page ->
            selectedHolder?.setSelectedState(false)
            holder.setSelectedState(true)
            selectedHolder = holder
            (params.listener as? SelectedPageListener)?.onPageSelected(page)
        }
        val adapter = AutoRefreshDelegationAdapter(AdapterDelegatesManager()
                .addDelegate(chapterDelegate)
                .addDelegate(SubChaptersAdapterDelegate(chapterDelegate)))
        recyclerView.layoutManager = LinearLayoutManager(context)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.addItemDecoration(HorizontalDividerDecoration(context))
        recyclerView.adapter = adapter

        val items = params.pdfChapters.toListItems()
        adapter.setItems(items)
        // An empty chapter list shows the empty view and hides the list.
        emptyView.setVisibleOrGone(items.isEmpty())
        recyclerView.setVisibleOrGone(items.isNotEmpty())
    }
}
