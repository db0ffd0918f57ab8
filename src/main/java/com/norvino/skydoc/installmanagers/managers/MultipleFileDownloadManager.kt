/*
 * Contract for running a batch of file downloads as one task under a caller-chosen id. The task
 * reports its states as an observable and can be cancelled, cleared or looked up by id.
 */
package com.norvino.skydoc.installmanagers.managers

import com.norvino.skydoc.installmanagers.tasks.NewFileDownloadTask
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import io.reactivex.Observable

interface MultipleFileDownloadManager {

    fun download(taskId: String,
                 downloadTasks: List<NewFileDownloadTask>,
                 deleteFilesOnError: Boolean)
            : Observable<ObservableTask.State>

    fun cancelTask(taskId: String)

    fun clear()

    fun contains(taskId: String): Boolean
}
