/*
 * Runs batches of file downloads, letting at most two run at once and queueing the rest in arrival
 * order. download wraps a batch in a MultipleFileDownloadTask and queues it. executeNext moves the
 * queue head into activeDownloads, and when that task's stream ends it frees the slot and starts
 * the next one.
 */
package com.norvino.skydoc.installmanagers.managers

import com.norvino.skydoc.installmanagers.tasks.NewFileDownloadTask
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.network.NetworkConnectionManager
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class MultipleFileDownloadManagerImpl(private val connectionManager: NetworkConnectionManager) : MultipleFileDownloadManager {

    companion object {
        private const val MAX_COUNT_ONE_TIME_DOWNLOADS = 2
    }

    class ServerException(message: String) : Exception(message)

    private val activeDownloads =
            ConcurrentHashMap<String, MultipleFileDownloadTask>()
    private val queueToDownloads =
            ConcurrentLinkedQueue<MultipleFileDownloadTask>()

    /**
     * Created on first use and shared by every task; it only forwards to connectionManager.
     */
    private val connectionStateProvider: MultipleFileDownloadTask.NetworkConnectionStateProvider by lazy {
        object : MultipleFileDownloadTask.NetworkConnectionStateProvider {
            override fun isConnectionAvailable(): Boolean {
                return connectionManager.isConnectionAvailable()
            }

            override val networkConnectionObservable: Observable<Boolean> get() {
                return connectionManager.networkConnectionObservable
            }
        }
    }

    @Synchronized
    override fun download(taskId: String, downloadTasks: List<NewFileDownloadTask>, deleteFilesOnError: Boolean): Observable<ObservableTask.State> =
            MultipleFileDownloadTask(taskId, downloadTasks, deleteFilesOnError, connectionStateProvider).apply {
                queueToDownloads.offer(this)
                // Example: with two tasks active, a third stays queued until one ends and its
                // doOnTerminate calls executeNext.
                if (activeDownloads.size < MAX_COUNT_ONE_TIME_DOWNLOADS) {
                    executeNext()
                }
            }.observable

    // Synchronized with download, so a slot check and the start that follows it are not split by
    // a finishing task.
    @Synchronized
    private fun executeNext() {
        val task = queueToDownloads.poll()
        if (task != null) {
            activeDownloads[task.id] = task
            // Errors are swallowed here; the end, whether success or failure, only frees the slot
            // and pulls the next queued task.
            task.observable.lastOrError().toCompletable()
                    .doOnTerminate {
                        activeDownloads.remove(task.id)
                        executeNext()
                    }
                    .subscribe({}, {})
            task.execute()
        }
    }

    /**
     * Looks in activeDownloads first, then the queue; an unknown id does nothing.
     */
    override fun cancelTask(taskId: String) {
        (activeDownloads.remove(taskId) ?: queueToDownloads.find { task ->
            task.id == taskId
        }?.apply {
            queueToDownloads.remove(this)
        })?.cancel()
    }

    /**
     * Emptying the queue first means any executeNext run by a cancelled task finds nothing to
     * start.
     */
    override fun clear() {
        queueToDownloads.clear()
        activeDownloads.forEach {
            it.value.cancel()
        }
        activeDownloads.clear()
    }

    override fun contains(taskId: String): Boolean =
            activeDownloads.containsKey(taskId) || queueToDownloads.find {
                it.id == taskId } != null
}
