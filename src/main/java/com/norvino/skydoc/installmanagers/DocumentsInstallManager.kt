/*
 * Starts and tracks document installs by id. install builds a DocumentFileInstallTask and stores
 * it and its state stream in concurrent maps. It then subscribes to the stream's end so both
 * entries are removed, and executes the task. cancel looks the task up in the map to stop it.
 */
package com.norvino.skydoc.installmanagers

import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource
import com.norvino.skydoc.data.documents.remote.DocumentsRemoteDataSource
import com.norvino.skydoc.installmanagers.managers.MultipleFileDownloadManager
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.models.documents.DocFile

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver

import java.io.File
import java.util.concurrent.ConcurrentHashMap

class DocumentsInstallManager(
    private val remoteDataSource: DocumentsRemoteDataSource,
    private val localDataSource: AttributesLocalDataSource,
    private val multipleFileDownloadManager: MultipleFileDownloadManager
) {
    private val internalTasksMap: ConcurrentHashMap<String, DocumentFileInstallTask> =
        ConcurrentHashMap()
    private val internalTasksStates: ConcurrentHashMap<String, Observable<ObservableTask.State>> =
        ConcurrentHashMap()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Returns the live concurrent map itself, so callers see entries appear and disappear as
     * installs start and finish.
     */
    fun getTasksStates(): Map<String, Observable<ObservableTask.State>> {
        return internalTasksStates
    }

    fun install(docFile: DocFile, dir: File): Observable<ObservableTask.State> {
        // Installing a file that already exists throws IllegalStateException.
        if (docFile.isExist()) {
            throw IllegalStateException()
        }

        val uuid = docFile.uuid

        val task = DocumentFileInstallTask(
            docFile,
            dir,
            remoteDataSource,
            localDataSource,
            multipleFileDownloadManager
        )

        // A second install for the same uuid replaces the stored task and observable; the first
        // task's cleanup then leaves the second task's entries in place.
        internalTasksMap[task.id] = task
        internalTasksStates[task.id] = task.observable

        val disposable = task.observable
            .lastOrError()
            .toCompletable()
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    // delete drops the observer from the composite without disposing it, since it
                    // has already terminated.
                    compositeDisposable.delete(this)
                    // The two-argument remove deletes the entry only if it still maps to this
                    // task.
                    internalTasksMap.remove(uuid, task)
                    internalTasksStates.remove(uuid, task.observable)
                }

                override fun onError(e: Throwable) {
                    compositeDisposable.delete(this)
                    internalTasksMap.remove(uuid, task)
                    internalTasksStates.remove(uuid, task.observable)
                }
            })

        compositeDisposable.add(disposable)
        // execute starts the work, and the same observable is returned so callers can follow this
        // install's states.
        task.execute()

        return task.observable
    }

    fun cancel(uuid: String) {
        // Unknown or already finished ids are ignored.
        internalTasksMap[uuid]?.cancel()
    }

}
