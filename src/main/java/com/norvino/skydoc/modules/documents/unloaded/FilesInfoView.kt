/*
 * Declares this screen's commands beyond BaseView: list items, task-state observables keyed by
 * string, a count and total-size title, and an empty state.
 */
package com.norvino.skydoc.modules.documents.unloaded

import com.norvino.skydoc.base.BaseView
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.ui.adapters.items.ListItem

import io.reactivex.Observable

interface FilesInfoView : BaseView {

    fun setData(data: List<ListItem>)

    fun setTaskStates(downloadsTasks: Map<String, Observable<ObservableTask.State>>)

    fun setupTitleInfo(quantity: Int, size: Long)

    fun showEmptyView()

}
