/*
 * Decides what the help screen shows for the user manual and starts or follows its installation.
 * When a view attaches, it resumes watching a running install task if the install manager tracks
 * one. Otherwise it shows a state derived from the files on disk: the current manual exists, an
 * older download differs from it, or nothing is present. Progress reaches the view through a
 * throttled subscription. When that subscription terminates, the file-based state is shown again.
 */
package com.norvino.skydoc.modules.menu.help

import android.content.Context

import com.arellomobile.mvp.InjectViewState
import com.norvino.skydoc.R
import com.norvino.skydoc.base.BasePresenter
import com.norvino.skydoc.data.manual.local.ManualLocalDataSource
import com.norvino.skydoc.extensions.rx.observeOnMainThread
import com.norvino.skydoc.installmanagers.ManualInstallManager
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.installmanagers.tasks.TaskStatus
import com.norvino.skydoc.utils.NetworkUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.concurrent.TimeUnit

@InjectViewState
class HelpPresenter(
        private val context: Context,
        private val manualLocalDataSource: ManualLocalDataSource,
        private val manualInstallManager: ManualInstallManager) : BasePresenter<HelpView>() {

    /**
     * Read once at construction; isExistActualManual checks this file on disk on every access.
     */
    private val actualManual = manualLocalDataSource.actualManual

    private var taskDisposable: Disposable? = null

    private val isExistActualManual: Boolean
        get() = actualManual.exists()

    private val isChangedUserGuide: Boolean
        get() {
            val downloadedManual = manualLocalDataSource.downloadedManual
            // A null downloaded manual gives false. If it is /a/v1.pdf while the actual manual is
            // /a/v2.pdf, the result is true.
            return downloadedManual?.let { actualManual.absolutePath != it.absolutePath } ?: false
        }

    override fun attachView(view: HelpView?) {
        super.attachView(view)

        // A tracked task for the user guide means an install is under way, for example after the
        // view is recreated, so progress resumes instead of showing a static state.
        val observable = manualInstallManager.tasksStates[manualInstallManager.userGuideId]
        if (observable != null) {
            observable.subscribeOnTask()
        } else {
            showManualState()
        }
    }

    private fun showManualState() {
        // The order sets priority: an existing current manual wins, even when an older download is
        // also recorded.
        if (isExistActualManual) {
            viewState.setExistState()
        } else if (isChangedUserGuide) {
            viewState.setHasUpdateState()
        } else {
            viewState.setDefaultState()
        }
    }

    internal fun onItemClick() {
        // Refuses to open the partial manual or start a second install while one is running. This
        // avoids two streams writing the same manual.
        if (manualInstallManager.isManualDownloading()) {
            viewState.showToast(R.string.delete_failure_cause_download_running)
            return
        }
        // An update takes priority. Offline, the older downloaded copy is opened instead. The !!
        // relies on isChangedUserGuide having just found downloadedManual non-null.
        if (isChangedUserGuide) {
            if (NetworkUtils.isConnectionAvailable(context)) {
                downloadFile()
            } else {
                viewState.openManual(manualLocalDataSource.downloadedManual!!)
            }
        } else if (!isExistActualManual) {
            if (NetworkUtils.isConnectionAvailable(context)) {
                downloadFile()
            } else {
                viewState.showToast(R.string.network_connection_failure)
            }
        } else {
            viewState.openManual(actualManual)
        }
    }

    private fun downloadFile() {
        // Checks the connection again here; when offline, a toast is shown and no install starts.
        if (!NetworkUtils.isConnectionAvailable(context)) {
            viewState.showToast(R.string.check_connection)
            return
        }

        manualInstallManager.install().subscribeOnTask()
    }

    fun onCancelClick() {
        // Cancelling ends the task stream, and doOnTerminate then refreshes the file-based state.
        manualInstallManager.cancel()
    }

    private fun Observable<ObservableTask.State>.subscribeOnTask() {
        // Progress updates are throttled; the view state is refreshed once the task ends
        val disposable = throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOnMainThread()
                .filter {
                    // throttleFirst runs before this filter and passes the first state in each 500
                    // ms window. States at 0, 200 and 600 ms yield 0 and 600. Only WAITING and
                    // IN_PROGRESS reach the view.
                    it.status == TaskStatus.IN_PROGRESS || it.status == TaskStatus.WAITING
                }
                .doOnTerminate {
                    // Runs on both completion and error, so the view always leaves the progress
                    // display.
                    showManualState()
                }
                .subscribe({ newState ->
                    viewState.updateDownloadProgress(newState)
                }) { /* doOnTerminate has already shown the state of the files on disk */ }
        // The subscription is tied to the presenter's lifetime, so progress stops reaching the
        // view after destroy; a new one replaces the one from an earlier attach.
        taskDisposable?.dispose()
        taskDisposable = disposeOnDestroy(disposable)
    }
}
