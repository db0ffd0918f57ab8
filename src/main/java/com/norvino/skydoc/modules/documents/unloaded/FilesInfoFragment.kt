/*
 * Side-panel screen that lists files with their download task states and acts as the view for
 * FilesInfoPresenter. Dependencies are injected in onAttach, init reads FileInfoParams from the
 * arguments, and setupView wires the toolbar, the download-all button and the list. The presenter
 * drives the screen through setData or showEmptyView, setupTitleInfo and setTaskStates, while row
 * clicks and cancels go back to it. On dismissal the listener carried in params is invoked if it
 * is an OnCloseDialogListener.
 */
package com.norvino.skydoc.modules.documents.unloaded

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import butterknife.BindView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.norvino.skydoc.R
import com.norvino.skydoc.application.SkyDocApp
import com.norvino.skydoc.extensions.android.setVisibleOrGone
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.ui.OnCloseDialogListener
import com.norvino.skydoc.ui.adapters.base.AdapterDelegatesManager
import com.norvino.skydoc.ui.adapters.base.AutoRefreshDelegationAdapter
import com.norvino.skydoc.ui.adapters.decoration.HorizontalDividerDecoration
import com.norvino.skydoc.ui.adapters.delegates.FileAdapterDelegate
import com.norvino.skydoc.ui.adapters.items.ListItem
import com.norvino.skydoc.ui.dialogs.SidePanelFragment

import io.reactivex.Observable

import javax.inject.Inject

class FilesInfoFragment : SidePanelFragment(), FilesInfoView {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.fileInfo)
    lateinit var fileInfo: TextView

    @BindView(R.id.all)
    lateinit var downloadAll: Button

    @BindView(R.id.contentView)
    lateinit var contentView: View

    @BindView(R.id.emptyView)
    lateinit var emptyView: View

    @InjectPresenter
    @Inject
    lateinit var presenter: FilesInfoPresenter

    private lateinit var docFileAdapterDelegate: FileAdapterDelegate
    private lateinit var documentsAdapter: AutoRefreshDelegationAdapter

    lateinit var params: FileInfoParams

    @ProvidePresenter
    internal fun providePresenter(): FilesInfoPresenter = presenter

    /**
     * Injection runs before super.onAttach, so presenter is already filled in by the time
     * providePresenter is asked for it.
     */
    override fun onAttach(context: Context) {
        SkyDocApp.addDocumentsComponent().inject(this)
        super.onAttach(context)
    }

    override fun init(arguments: Bundle) {
        // A missing FileInfoParams argument fails at once with NullPointerException instead of
        // leaving params uninitialized.
        params = arguments.getParcelable<FileInfoParams>(FileInfoParams.TAG) ?: throw NullPointerException()
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        toolbar.setNavigationOnClickListener { _ -> onBackPressed() }
        setupDocumentsRecyclerView()
        downloadAll.setOnClickListener {
            presenter.onDownloadAllClick()
        }
    }

    private fun setupDocumentsRecyclerView() {
        // Both callbacks tell the presenter first and then redraw only the affected row by its
        // adapter position, so that row shows its updated state.
        docFileAdapterDelegate = FileAdapterDelegate(
                { position, file ->
                    presenter.onFileClick(file)
                    documentsAdapter.notifyItemChanged(position)
                },
                { position, uuid ->
                    presenter.cancel(uuid)
                    documentsAdapter.notifyItemChanged(position)
                }
        )

        val adapterDelegatesManager: AdapterDelegatesManager =
                AdapterDelegatesManager()
                        .addDelegate(docFileAdapterDelegate)

        documentsAdapter = AutoRefreshDelegationAdapter(adapterDelegatesManager)
        recyclerView.layoutManager = LinearLayoutManager(context)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.addItemDecoration(HorizontalDividerDecoration(context))
        recyclerView.adapter = documentsAdapter
    }


    /**
     * Builds text of the form "total: quantity plural, size", with the label and file-word plural
     * taken from resources and the byte count formatted for the locale.
     */
    override fun setupTitleInfo(quantity: Int, size: Long) {
        val total = context.getString(R.string.total)
        val plurals = context.resources.getQuantityString(R.plurals.plurals_files, quantity)
        val fileSize = Formatter.formatShortFileSize(context, size)
        fileInfo.text = "$total: $quantity $plurals, $fileSize"
    }


    /**
     * Shows the list and hides the empty view before replacing the items; showEmptyView does the
     * reverse, so the presenter picks one of the two.
     */
    override fun setData(data: List<ListItem>) {
        contentView.setVisibleOrGone(true)
        emptyView.setVisibleOrGone(false)
        documentsAdapter.setItems(data)
    }

    /**
     * The map of state streams, keyed by string, is handed to the one delegate that binds every
     * row of documentsAdapter.
     */
    override fun setTaskStates(downloadsTasks: Map<String, Observable<ObservableTask.State>>) {
        docFileAdapterDelegate.taskStates = downloadsTasks
    }

    override fun fragmentLayout(): Int = R.layout.unloaded_documents_layout

    override fun showEmptyView() {
        contentView.setVisibleOrGone(false)
        emptyView.setVisibleOrGone(true)
    }

    /**
     * The listener is called before super.onDismiss; a listener of any other type is skipped
     * without error.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (params.listener as? OnCloseDialogListener)?.invoke()
        super.onDismiss(dialog)
    }

}
