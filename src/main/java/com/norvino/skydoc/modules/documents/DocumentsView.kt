/*
 * Declares what the documents screen can be told to do, and gives each call a Moxy strategy that
 * decides how it is replayed to a view that attaches later.
 */
package com.norvino.skydoc.modules.documents

import android.os.Parcelable
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.norvino.skydoc.base.BaseView
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.models.documents.DocFile
import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.ui.adapters.items.ListItem
import io.reactivex.Observable
import java.io.File

interface DocumentsView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setTaskStates(downloadsTasks: Map<String, Observable<ObservableTask.State>>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setData(data: List<ListItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyView()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProgressBarVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRefreshProgressVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setNavigationBar(folders: List<ListItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setDownloadsMenuItemState(hasUpdates: Boolean)

    /**
     * With SkipStrategy the info dialog is not restored after a view reattaches, and it is lost if
     * no view is attached.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showFilesInfoDialog(documents: List<Document>, onCloseDialog: Parcelable)

    /**
     * Opens the PDF exactly once, even when the call arrives while the view is detached.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPdf(docFile: DocFile, dir: File)
}
