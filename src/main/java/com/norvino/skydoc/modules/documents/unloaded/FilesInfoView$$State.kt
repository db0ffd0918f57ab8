/*
 * Turns each call on FilesInfoView into a Moxy ViewCommand and forwards it to the attached views,
 * so a view that attaches later is brought up to date by replaying the queue. Every method follows
 * the same order: build the command, let mViewCommands queue it by its strategy, stop if no view
 * is attached, call each view, then let afterApply run the strategy's post-step. The inner command
 * classes hold the arguments and set the tag and strategy that decide how long a command stays
 * queued.
 */
package com.norvino.skydoc.modules.documents.unloaded

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.ui.adapters.items.ListItem

import io.reactivex.Observable

class `FilesInfoView$$State` : MvpViewState<FilesInfoView>(), FilesInfoView {

    override fun setupTitleInfo(quantity: Int, size: Long) {
        val command = SetupTitleInfoCommand(quantity, size)
        mViewCommands.beforeApply(command)

        // Returning here leaves the command queued, so a view that attaches later receives it on
        // replay.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setupTitleInfo(quantity, size)
        }

        // For OneExecutionStateStrategy this removes the command after it has run once, while the
        // add-to-end strategies keep it.
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy keeps every setData call, so a reattached view replays each list in order,
     * not only the latest.
     */
    override fun setData(data: List<ListItem>) {
        val command = SetDataCommand(data)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setData(data)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The map of observables itself is queued, so replay hands the same map reference to a new
     * view.
     */
    override fun setTaskStates(downloadsTasks: Map<String, Observable<ObservableTask.State>>) {
        val command = SetTaskStatesCommand(downloadsTasks)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setTaskStates(downloadsTasks)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Queued with AddToEndStrategy, so an empty view shown once stays in the replay queue even
     * after later setData calls.
     */
    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showEmptyView()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Toasts use OneExecutionStateStrategy: they are shown once to attached views, or held until
     * the next attach and then dropped.
     */
    override fun showToast(resId: Int) {
        val command = ShowToastCommand(resId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showToast(resId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * ShowToast1Command carries this String overload, and both toast commands share the showToast
     * tag.
     */
    override fun showToast(message: String) {
        val command = ShowToast1Command(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showToast(message)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Progress visibility is one-shot as well, so after it has been applied once it is not
     * replayed to a reattached view.
     */
    override fun setProgressVisibility(isVisible: Boolean) {
        val command = SetProgressVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setProgressVisibility(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest setProgressStatus command, so a reattach shows
     * just the last status.
     */
    override fun setProgressStatus(status: String) {
        val command = SetProgressStatusCommand(status)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setProgressStatus(status)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * As with the status, only the latest content visibility is kept for replay.
     */
    override fun setContentVisibility(isVisible: Boolean) {
        val command = SetContentVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setContentVisibility(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Fields are set in init from the constructor parameters, and apply replays the stored value
     * onto a view.
     */
    inner class SetContentVisibilityCommand constructor(isVisible: Boolean) : ViewCommand<FilesInfoView>(
            "setContentVisibility", AddToEndSingleStrategy::class.java) {

        val isVisible: Boolean

        init {
            this.isVisible = isVisible
        }

        override fun apply(view: FilesInfoView) {
            view.setContentVisibility(isVisible)
        }
    }

    inner class SetProgressStatusCommand constructor(status: String) : ViewCommand<FilesInfoView>(
            "setProgressStatus", AddToEndSingleStrategy::class.java) {
        val status: String

        init {
            this.status = status
        }

        override fun apply(view: FilesInfoView) {
            view.setProgressStatus(status)
        }
    }

    inner class SetProgressVisibilityCommand constructor(isVisible: Boolean) : ViewCommand<FilesInfoView>(
            "setProgressVisibility", OneExecutionStateStrategy::class.java) {

        val isVisible: Boolean

        init {
            this.isVisible = isVisible
        }

        override fun apply(view: FilesInfoView) {
            view.setProgressVisibility(isVisible)
        }
    }

    inner class ShowToast1Command constructor(string: String) : ViewCommand<FilesInfoView>(
            "showToast", OneExecutionStateStrategy::class.java) {
        val string: String

        init {
            this.string = string
        }

        override fun apply(view: FilesInfoView) {
            view.showToast(string)
        }
    }

    inner class ShowToastCommand constructor(resId: Int) : ViewCommand<FilesInfoView>("showToast", OneExecutionStateStrategy::class.java) {
        val resId: Int

        init {
            this.resId = resId
        }

        override fun apply(view: FilesInfoView) {
            view.showToast(resId)
        }
    }

    /**
     * Carries no arguments, so apply only repeats the call.
     */
    inner class ShowEmptyViewCommand : ViewCommand<FilesInfoView>("showEmptyView", AddToEndStrategy::class.java) {
        override fun apply(view: FilesInfoView) {
            view.showEmptyView()
        }
    }

    inner class SetTaskStatesCommand constructor(downloadsTasks: Map<String, Observable<ObservableTask.State>>) :
            ViewCommand<FilesInfoView>("setTaskStates", AddToEndStrategy::class.java) {
        val downloadsTasks: Map<String, Observable<ObservableTask.State>>

        init {
            this.downloadsTasks = downloadsTasks
        }

        override fun apply(view: FilesInfoView) {
            view.setTaskStates(downloadsTasks)
        }
    }

    inner class SetDataCommand constructor(data: List<ListItem>) : ViewCommand<FilesInfoView>("setData", AddToEndStrategy::class.java) {
        val data: List<ListItem>

        init {
            this.data = data
        }

        override fun apply(view: FilesInfoView) {
            view.setData(data)
        }
    }

    /**
     * Stores both values so a replay shows the same count and total size.
     */
    inner class SetupTitleInfoCommand constructor(quantity: Int, size: Long) : ViewCommand<FilesInfoView>(
            "setupTitleInfo", AddToEndStrategy::class.java) {
        val quantity: Int
        val size: Long

        init {
            this.quantity = quantity
            this.size = size
        }

        override fun apply(view: FilesInfoView) {
            view.setupTitleInfo(quantity, size)
        }
    }
}
