/*
 * Holds the router documents' unloaded files, shows their count, total size and items, and
 * downloads them on request. onFirstViewAttach fills the list once and pushes it to the view,
 * while each attachView fetches the install manager's task-state map again and hands it to the
 * view. A click must pass checks on that map, on file existence and on the network before an
 * install starts. When the install completes, the file leaves the list and setData redraws.
 * Subscriptions are handed to disposeOnDestroy.
 */
package com.norvino.skydoc.modules.documents.unloaded

import android.content.Context

import com.arellomobile.mvp.InjectViewState
import com.norvino.skydoc.R
import com.norvino.skydoc.base.BasePresenter
import com.norvino.skydoc.dagger.utils.FileManager
import com.norvino.skydoc.extensions.documents.unloadedFiles
import com.norvino.skydoc.extensions.rx.observeOnMainThread
import com.norvino.skydoc.installmanagers.DocumentsInstallManager
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.models.documents.DocumentListItem
import com.norvino.skydoc.models.documents.ui.DocFileUi
import com.norvino.skydoc.modules.documents.DocumentsRouter
import com.norvino.skydoc.utils.NetworkUtils

import io.reactivex.Observable

@InjectViewState
class FilesInfoPresenter(private val context: Context,
                         private val documentsRouter: DocumentsRouter,
                         private val fileManager: FileManager,
                         private val installManager: DocumentsInstallManager) : BasePresenter<FilesInfoView>() {

    internal val unloadedFiles = mutableListOf<DocumentListItem>()

    /**
     * Must be set by attachView before onFileClick or onDownloadAllClick reads it.
     */
    private lateinit var downloadsTasks: Map<String, Observable<ObservableTask.State>>

    private val documents: List<Document>
        get() = documentsRouter.documents

    override fun onFirstViewAttach() {
        initUnloadedFiles()
        setData()
    }

    override fun attachView(view: FilesInfoView) {
        super.attachView(view)
        downloadsTasks = installManager.getTasksStates()
        viewState.setTaskStates(downloadsTasks)
    }

    private fun initUnloadedFiles() {
        unloadedFiles.addAll(documents.unloadedFiles())
    }

    /**
     * With items, it sends the title info and then the display items. With none, it shows the
     * empty view, which is where the last completed download leads.
     */
    internal fun setData() {
        if (unloadedFiles.isNotEmpty()) {
            setupTitleInfo(unloadedFiles)
            viewState.setData(unloadedFiles.map { it.displayableItem })
        } else {
            viewState.showEmptyView()
        }
    }

    /**
     * Example: two items of sizes 100 and 250 give setupTitleInfo(2, 350).
     */
    private fun setupTitleInfo(data: List<DocumentListItem>) {
        val size = data.size
        val fileSize = data
                .map { it.displayableItem }
                .map { it.size }
                .sum()
        viewState.setupTitleInfo(size, fileSize)
    }

    fun onFileClick(file: DocFileUi) {
        // Checks run in order: a running task, an existing file, then the network. Only a file
        // passing all three starts an install.
        if (downloadsTasks.containsKey(file.uuid)) {
            viewState.showToast(R.string.delete_failure_cause_download_running)
            return
        }
        if (file.isExist) {
            return
        }
        if (!NetworkUtils.isConnectionAvailable(context)) {
            viewState.showToast(R.string.network_connection_failure)
            return
        }

        val fileDir = fileManager.getDocFileDir(file.document.uuid, file.part.uuid)
        // Next and error events are dropped, so a failed install leaves the file in the list.
        val disposable = this.installManager.install(file.docFile, fileDir)
                .observeOnMainThread()
                .subscribe({ }, { }) {
                    // Download finished: drop the file from the unloaded list and refresh
                    unloadedFiles.removeAll { it.displayableItem.uuid == file.uuid }
                    setData()
                }
        disposeOnDestroy(disposable)
    }

    fun cancel(uuid: String) {
        this.installManager.cancel(uuid)
    }

    /**
     * Loops over a copy of the items, so completion handlers that remove from unloadedFiles cannot
     * alter the loop. Each DocFileUi goes through onFileClick's checks.
     */
    fun onDownloadAllClick() {
        val files = unloadedFiles.map { it.displayableItem }
        for (file in files) {
            if (file is DocFileUi) {
                onFileClick(file)
            }
        }
    }
}
