/*
 * Downloads the manual for the version the local data source gives as its source, then cleans up
 * other files. work hands a one-file list to MultipleFileDownloadManager under this task's id and
 * forwards progress, and on success runs clearPreviousVersions. Disposing work cancels that id in
 * the manager and deletes the target file.
 */
package com.norvino.skydoc.installmanagers

import com.norvino.skydoc.dagger.utils.FileManager
import com.norvino.skydoc.data.manual.local.ManualLocalDataSource
import com.norvino.skydoc.data.manual.remote.retrofit.ManualApi
import com.norvino.skydoc.extensions.rx.andThenDo
import com.norvino.skydoc.installmanagers.managers.MultipleFileDownloadManager
import com.norvino.skydoc.installmanagers.tasks.NewFileDownloadTask
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.installmanagers.tasks.TaskStatus
import com.norvino.skydoc.models.ManualVersion
import io.reactivex.Completable
import java.io.File

class ManualInstallTask(
    id: String,
    private val manualApi: ManualApi,
    private val manualLocalDataSource: ManualLocalDataSource,
    private val multipleFileDownloadManager: MultipleFileDownloadManager) : ObservableTask(id) {

    /**
     * Because this is a getter, each read fetches sourceManualVersion again and builds a new
     * request and file list.
     */
    override val work: Completable get() {
        val fileToDownload = getFileToDownload(manualLocalDataSource.sourceManualVersion, manualApi)
        // The download may already have run ahead (its latest state is replayed), so only its
        // end decides success; deleteFilesOnError is false, so partial files stay on failure.
        return multipleFileDownloadManager.download(id, fileToDownload, false)
                .doOnNext { if (it.status == TaskStatus.IN_PROGRESS) updateProgress(it.progress) }
                .ignoreElements()
                .doOnDispose {
                    multipleFileDownloadManager.cancelTask(id)
                    fileToDownload.forEach { it.target.delete() }
                }
                .andThenDo { clearPreviousVersions() }
    }

    private fun getFileToDownload(manualInfo: ManualVersion, manualApi: ManualApi): MutableList<NewFileDownloadTask> {
        val fileToDownload = mutableListOf<NewFileDownloadTask>()

        // For version "3" and path p, the target is p/3.pdf.
        val manualFile = File(manualInfo.path, "${manualInfo.version}.pdf")
        val manualRequest = manualApi.getManual(manualInfo.version)
        fileToDownload.add(NewFileDownloadTask(manualFile, manualRequest))

        return fileToDownload
    }

    private fun clearPreviousVersions(): Completable =
            Completable.fromAction {
                val actualManual = manualLocalDataSource.actualManual
                // If the file has no parent directory, nothing is deleted. Otherwise its directory
                // and the manual itself are passed to deleteFilesInDirectory.
                actualManual.parentFile?.let {
                    FileManager.deleteFilesInDirectory(it, actualManual)
                }
            }
}
