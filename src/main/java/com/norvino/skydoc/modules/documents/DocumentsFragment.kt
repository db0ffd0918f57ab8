/*
 * Shows a folder's documents as a list with a horizontal breadcrumb bar above it. User actions
 * such as search, refresh, navigation, file clicks and back presses go to DocumentsPresenter. The
 * presenter then calls back through the DocumentsView methods to fill the lists, switch between
 * the empty and content views, and open files. The Dagger component is created in onAttach and
 * released in onDestroy. The callbacks use the lateinit adapters and bound views, so they rely on
 * setupView having run first.
 */
package com.norvino.skydoc.modules.documents

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.norvino.skydoc.R
import com.norvino.skydoc.application.SkyDocApp
import com.norvino.skydoc.base.BaseFragment
import com.norvino.skydoc.extensions.android.showDialogFragment
import com.norvino.skydoc.extensions.android.setVisible
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.models.documents.DocFile
import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.modules.documents.unloaded.FileInfoParams
import com.norvino.skydoc.modules.documents.unloaded.FilesInfoFragment
import com.norvino.skydoc.modules.main.routing.delegate.DocumentsHostFragment
import com.norvino.skydoc.ui.adapters.base.AdapterDelegatesManager
import com.norvino.skydoc.ui.adapters.base.AutoRefreshDelegationAdapter
import com.norvino.skydoc.ui.adapters.decoration.HorizontalDividerDecoration
import com.norvino.skydoc.ui.adapters.delegates.FileAdapterDelegate
import com.norvino.skydoc.ui.adapters.delegates.FolderAdapterDelegate
import com.norvino.skydoc.ui.adapters.delegates.NavigationAdapterDelegate
import com.norvino.skydoc.ui.adapters.items.ListItem

import io.reactivex.Observable

import java.io.File

import javax.inject.Inject

class DocumentsFragment : BaseFragment(), DocumentsView {

    @BindView(R.id.navigationBar)
    lateinit var navigationBar: RecyclerView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SwipeRefreshLayout
    @BindView(R.id.documentsContainer)
    lateinit var documentsContainer: View
    @BindView(R.id.documentsHeader)
    lateinit var documentsHeader: LinearLayout
    @BindView(R.id.documentsRecyclerView)
    lateinit var documentsView: RecyclerView
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.emptyView)
    lateinit var emptyView: View

    /**
     * Kept so the download icon can be switched later. It stays null if the inflated menu has no
     * download item, and then setDownloadsMenuItemState does nothing.
     */
    private var downloadsMenuItem: MenuItem? = null
    @InjectPresenter @Inject lateinit var presenter: DocumentsPresenter
    @ProvidePresenter internal fun providePresenter() = presenter

    private lateinit var navigationAdapter: AutoRefreshDelegationAdapter
    private lateinit var documentsAdapter: AutoRefreshDelegationAdapter
    private lateinit var docFileAdapterDelegate: FileAdapterDelegate

    override fun fragmentLayout() = R.layout.fragment_documents

    override fun onAttach(context: Context) {
        // Injection must come before anything reads presenter, including providePresenter. Reading
        // the lateinit field before it is assigned throws UninitializedPropertyAccessException.
        SkyDocApp.addDocumentsComponent().inject(this)
        super.onAttach(context)
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        // The presenter itself receives swipe-to-refresh gestures.
        refreshLayout.setOnRefreshListener(presenter)
        setupNavigationRecyclerView()
        setupDocumentsRecyclerView()
    }

    private fun setupNavigationRecyclerView() {
        navigationAdapter = AutoRefreshDelegationAdapter(
                AdapterDelegatesManager()
                        .addDelegate(NavigationAdapterDelegate{ id ->
                            presenter.onNavigateToClick(id)
                        })
        )
        // Change animations are turned off so that a change notification rebinds the row in place
        // instead of cross-fading it. The cast assumes the default SimpleItemAnimator and throws
        // for any other animator.
        navigationBar.apply {
            // The layout is horizontal and not reversed, so breadcrumb items run from the start
            // edge in list order.
            layoutManager = LinearLayoutManager(this@DocumentsFragment.context, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = navigationAdapter
        }
    }

    private fun setupToolbar() {
        with(toolbar){
            setTitle(R.string.documents_fragment_title)
            inflateMenu(R.menu.menu_documents_fragment)
            // Each menu item is wired only if the inflated menu contains it, because findItem
            // returns null otherwise.
            menu.findItem(R.id.search)?.let { setupSearchView(it) }
            menu.findItem(R.id.download)?.let{
                it.setOnMenuItemClickListener {
                    presenter.showFilesInfoDialog()
                    true
                }
                downloadsMenuItem = it
            }
            setOnMenuItemClickListener(::onMenuItemSelected)
        }
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.download ->{
                presenter.showFilesInfoDialog()
            }
        }
        return true
    }

    private fun setupSearchView(searchItem: MenuItem) {
        (searchItem.actionView as SearchView).apply {
            clearFocus()
            // Drop the default start margin of the search field
            (findViewById<View>(R.id.search_edit_frame) as? LinearLayout)?.apply {
                // Only LinearLayout.LayoutParams is adjusted here; any other parameter type is
                // left as it is.
                if(layoutParams is LinearLayout.LayoutParams) {
                    val params = layoutParams as LinearLayout.LayoutParams
                    params.marginStart = 0
                }
            }
            setQueryHint(getString(R.string.search_files_hint))
            // Removes the width cap so the expanded search field can span the toolbar.
            maxWidth = Integer.MAX_VALUE
            // Both a submit and every text change run the query, so results update while typing.
            // Returning true marks each event as handled.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    presenter.executeQuery(query)
                    return true
                }
                override fun onQueryTextChange(query: String): Boolean {
                    presenter.executeQuery(query)
                    return true
                }
            })
        }
    }

    private fun setupDocumentsRecyclerView() {
        // The first callback passes the clicked file to the presenter, and the second cancels the
        // download with the given id. Both then rebind row pos so it shows the new state.
        docFileAdapterDelegate = FileAdapterDelegate({pos, docFileUi ->
            presenter.onFileClick(docFileUi)
            documentsAdapter.notifyItemChanged(pos)
        }, {pos, id ->
            presenter.cancel(id)
            documentsAdapter.notifyItemChanged(pos)
        })

        // Folder rows and file rows share one adapter through two delegates. A folder click asks
        // the presenter to navigate into that folder.
        documentsAdapter = AutoRefreshDelegationAdapter(
                AdapterDelegatesManager()
                        .addDelegate(FolderAdapterDelegate{ docInfo ->
                            presenter.onNavigateToNextClick(docInfo)
                        })
                        .addDelegate(docFileAdapterDelegate)
        )

        // Uses the same change-animation setting as the navigation bar and adds a divider between
        // rows.
        with(documentsView) {
            layoutManager = LinearLayoutManager(this@DocumentsFragment.context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(HorizontalDividerDecoration(this@DocumentsFragment.context))
            adapter = documentsAdapter
        }
    }

    override fun setTaskStates(downloadsTasks: Map<String, Observable<ObservableTask.State>>) {
        // The map, keyed by a string, holds one state stream per download. It is handed to the
        // file delegate as is and replaces the previous map.
        docFileAdapterDelegate.taskStates = downloadsTasks
    }

    override fun setData(data: List<ListItem>) {
        // The content and empty views are never shown together; showEmptyView does the reverse.
        emptyView.visibility = View.GONE
        documentsContainer.visibility = View.VISIBLE
        documentsAdapter.setItems(data)
    }

    override fun showEmptyView() {
        documentsContainer.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
    }

    override fun setProgressBarVisible(visible: Boolean) {
        progressBar.setVisible(visible)
    }

    override fun setRefreshProgressVisible(visible: Boolean) {
        refreshLayout.isRefreshing = false
    }

    override fun setNavigationBar(folders: List<ListItem>) {
        navigationAdapter.setItems(folders)
    }

    override fun setDownloadsMenuItemState(hasUpdates: Boolean) {
        downloadsMenuItem?.setIcon(if(hasUpdates) R.drawable.ic_badge_file_download
            else R.drawable.ic_file_download_black_24dp)
    }

    override fun showFilesInfoDialog(documents: List<Document>, onCloseDialog: Parcelable) {
        val args = Bundle()
        // The close callback travels as a Parcelable in the arguments bundle under
        // FileInfoParams.TAG, so the dialog can still read it after being recreated.
        args.putParcelable(FileInfoParams.TAG, FileInfoParams(onCloseDialog))
        // The dialog is shown through childFragmentManager, so it belongs to this fragment.
        childFragmentManager.showDialogFragment(context, FilesInfoFragment::class.java.name, args = args)
    }

    override fun openPdf(docFile: DocFile, dir: File) {
        (parentFragment as? DocumentsHostFragment)?.apply {
            openPdfFragment(docFile, dir)
        }
    }

    override fun onBackPressed() {
        // The presenter gets the first chance to handle back; the default handling runs only when
        // it returns false.
        if(!handleBackPress()){
            super.onBackPressed()
        }
    }

    override fun handleBackPress(): Boolean {
        return presenter.handleBackPress()
    }

    override fun onDestroy() {
        // Releases the component that onAttach created.
        SkyDocApp.clearDocumentsComponent()
        super.onDestroy()
    }
}
