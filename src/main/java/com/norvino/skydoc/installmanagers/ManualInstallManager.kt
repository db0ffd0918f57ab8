package com.norvino.skydoc.installmanagers

import com.norvino.skydoc.data.manual.local.ManualLocalDataSource
import com.norvino.skydoc.data.manual.remote.retrofit.ManualApi
import com.norvino.skydoc.installmanagers.managers.MultipleFileDownloadManager
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs the single user guide download and keeps its task and state stream in maps keyed by task id
 * until the stream terminates.
 */
class ManualInstallManager(
    private val manualApi: ManualApi,
    private val manualLocalDataSource: ManualLocalDataSource,
    private val multipleFileDownloadManager: MultipleFileDownloadManager
) {

    /**
     Tasks: key - task id, value - task
     */
    private val internalTasksMap = ConcurrentHashMap<String, ManualInstallTask>()
    /**
     Task states: key - task id, value - state observable
     */
    private val internalTasksStates = ConcurrentHashMap<String, Observable<ObservableTask.State>>()
    private val compositeDisposable = CompositeDisposable()
    val userGuideId = "user_guide_id"

    val tasksStates: Map<String, Observable<ObservableTask.State>>
        get() = internalTasksStates

    /**
     * Each call builds a new task under the same fixed id, so a second call while one is running
     * replaces the map entries of the first, and the first task's end leaves them in place.
     */
    fun install(): Observable<ObservableTask.State> {
        return ManualInstallTask(
                userGuideId,
                manualApi,
                manualLocalDataSource,
                multipleFileDownloadManager
        ).apply {
            internalTasksMap[id] = this
            internalTasksStates[id] = observable
            // lastOrError waits for the task's final state; completion or error both drop the
            // entries, so isManualDownloading turns false either way.
            compositeDisposable.add(observable.lastOrError()
                    .toCompletable()
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        // Removing the finished observer keeps the composite from growing with one
                        // disposable per install.
                        compositeDisposable.delete(this)
                        internalTasksMap.remove(userGuideId, this@apply)
                        internalTasksStates.remove(userGuideId, observable)
                    }

                    override fun onError(e: Throwable) {
                        compositeDisposable.delete(this)
                        internalTasksMap.remove(userGuideId, this@apply)
                        internalTasksStates.remove(userGuideId, observable)
                    }
                }))
            // Registration and the cleanup subscription come before execute, so a task finishing
            // at once still gets removed from the maps.
            execute()
        }.observable
    }

    /**
     * Does nothing when no manual task is registered.
     */
    fun cancel() {
        internalTasksMap[userGuideId]?.cancel()
    }

    fun isManualDownloading() = internalTasksMap.containsKey(userGuideId)
}
