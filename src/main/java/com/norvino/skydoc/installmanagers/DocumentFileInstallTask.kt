/*
 * Downloads one document file into a directory as an observable task, then marks it as downloaded.
 * work resolves the target path and hands a single deferred download to
 * MultipleFileDownloadManager. It forwards progress and waiting states to the task. On disposal it
 * deletes the partial file and cancels the manager's task. Once the download completes, both the
 * local data source and the DocFile are flagged as downloaded.
 */
package com.norvino.skydoc.installmanagers

import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource
import com.norvino.skydoc.data.documents.remote.DocumentsRemoteDataSource
import com.norvino.skydoc.extensions.rx.andThenDo
import com.norvino.skydoc.installmanagers.managers.MultipleFileDownloadManager
import com.norvino.skydoc.installmanagers.tasks.NewFileDownloadTask
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.installmanagers.tasks.TaskStatus
import com.norvino.skydoc.models.documents.DocFile

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File
import java.io.IOException

class DocumentFileInstallTask(
    private val docFile: DocFile,
    private val dir: File,
    private val remoteDataSource: DocumentsRemoteDataSource,
    private val localDataSource: AttributesLocalDataSource,
    private val multipleFileDownloadManager: MultipleFileDownloadManager
) : ObservableTask(docFile.uuid) {

    private val uuid: String
        get() = docFile.uuid

    override val work: Completable
        get() {
            // A file name that escapes dir becomes an error Completable instead of a thrown
            // exception.
            val filesToDownload = try {
                getFilesToDownload(uuid)
            } catch (e: IOException) {
                return Completable.error(e)
            }
            // The first emitted state is skipped and later ones update this task. Only the last
            // one is awaited before the Completable finishes.
            val completable = multipleFileDownloadManager.download(uuid, filesToDownload, true)
                .skip(1)
                .doOnNext { state -> onTaskUpdated(state) }
                .lastOrError()
                .doOnDispose { onDispose(filesToDownload) }
                .toCompletable()

            return completable.andThenDo { setDownloaded() }
        }


    private fun onTaskUpdated(state: ObservableTask.State) {
        if (state.status === TaskStatus.IN_PROGRESS) {
            updateProgress(state.progress)
        } else if (state.status === TaskStatus.WAITING) {
            setWaiting()
        }
    }

    private fun onDispose(list: List<NewFileDownloadTask>) {
        for (task in list) {
            task.target.delete()
        }
        multipleFileDownloadManager.cancelTask(uuid)
    }

    private fun getFilesToDownload(uuid: String): List<NewFileDownloadTask> {
        val list = ArrayList<NewFileDownloadTask>()
        val target = resolveTarget(docFile.fileName)
        // Deferred so that target.length() is read when the download is subscribed, not when the
        // list is built.
        val source = Single.defer { remoteDataSource.download(uuid, target.length()) }
        list.add(NewFileDownloadTask(target, source))
        return list
    }

    private fun resolveTarget(fileName: String): File {
        val target = File(dir, fileName)
        val basePath = dir.canonicalPath
        val targetPath = target.canonicalPath
        // The trailing separator stops a sibling such as docs2 from matching a base of docs. With
        // dir /data/docs and name ../x, the canonical path /data/x fails the check.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (!targetPath.startsWith(prefix)) {
            throw IOException("File name resolves outside of the target directory: $fileName")
        }
        return target
    }

    private fun setDownloaded(): Completable {
        return Completable.fromCallable {
            localDataSource.setDownloaded(uuid)
            docFile.setDownloaded()
        }
    }
}
