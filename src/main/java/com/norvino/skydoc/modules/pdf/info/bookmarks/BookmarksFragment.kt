/*
 * Shows a document's bookmarked pages as a vertical list and forwards taps and deletions to
 * BookmarksPresenter. Injection fills presenter in onAttach, init hands the bundled
 * BookmarksParams to that presenter, and setupView builds the list; the presenter then calls
 * setData or showEmptyView through BookmarksView. The fragment also remembers the highlighted row
 * so only one row looks selected at a time.
 */
package com.norvino.skydoc.modules.pdf.info.bookmarks

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.norvino.skydoc.R
import com.norvino.skydoc.application.SkyDocApp
import com.norvino.skydoc.base.BaseFragment
import com.norvino.skydoc.extensions.android.setVisibleOrGone
import com.norvino.skydoc.ui.adapters.base.AdapterDelegatesManager
import com.norvino.skydoc.ui.adapters.base.AutoRefreshDelegationAdapter
import com.norvino.skydoc.ui.adapters.decoration.HorizontalDividerDecoration
import com.norvino.skydoc.ui.adapters.delegates.BookmarksAdapterDelegate
import com.norvino.skydoc.ui.adapters.items.ListItem
import javax.inject.Inject

class BookmarksFragment : BaseFragment(), BookmarksView {

    override fun fragmentLayout(): Int = R.layout.bookmarks_fragment

    lateinit var params: BookmarksParams

    @Inject
    @InjectPresenter
    lateinit var presenter: BookmarksPresenter

    /**
     * Returns the injected instance, so injection in onAttach must run before the MVP library asks
     * for a presenter.
     */
    @ProvidePresenter
    internal fun providePresenter(): BookmarksPresenter {
        return presenter
    }

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.emptyView)
    lateinit var emptyView: View

    private lateinit var adapter: AutoRefreshDelegationAdapter

    private var selectedHolder: BookmarksAdapterDelegate.ViewHolder? = null

    override fun onAttach(context: Context) {
        // If pdfComponent is null nothing is injected and presenter stays uninitialised.
        SkyDocApp.pdfComponent?.inject(this)
        super.onAttach(context)
    }

    override fun init(args: Bundle) {
        // A bundle with no entry under BookmarksParams.TAG throws NullPointerException here.
        presenter.params = args.getParcelable(BookmarksParams.TAG) ?: throw NullPointerException()
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        initAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.addItemDecoration(HorizontalDividerDecoration(context))
        recyclerView.adapter = adapter
    }

    private fun initAdapter() {
        val delegateManager = AdapterDelegatesManager()
                .addDelegate(BookmarksAdapterDelegate(
                        {itemHolder, pageNumber ->
                            selectedHolder?.setSelectedState(false)
                            itemHolder.setSelectedState(true)
                            selectedHolder = itemHolder
                            presenter.onPageSelected(pageNumber)
                        },
                        {
                            // it is the bookmark's page number passed by the delegate.
                            presenter.onBookmarkDelete(it)
                        }
                ))
        adapter = AutoRefreshDelegationAdapter(delegateManager)
    }

    override fun setData(data: List<ListItem>) {
        // The list and the empty view are shown one at a time; showEmptyView does the reverse.
        emptyView.setVisibleOrGone(false)
        recyclerView.setVisibleOrGone(true)
        adapter.setItems(data)
    }

    override fun showEmptyView() {
        emptyView.setVisibleOrGone(true)
        recyclerView.setVisibleOrGone(false)
    }
}
