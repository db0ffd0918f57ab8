/*
 * Each view call is wrapped in a command, which the command queue records under its strategy in
 * beforeApply. If no view is attached, the method returns there and the command waits to be
 * replayed on attach. Otherwise every attached view is called, and the queue updates with
 * afterApply. The inner command classes carry the arguments and a tag, and the queue calls their
 * apply when it replays to a newly attached view.
 */
package com.norvino.skydoc.modules.pdf.info.bookmarks

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.norvino.skydoc.ui.adapters.items.ListItem

/**
 * Strategies follow BaseView: AddToEndSingle, except the one-shot toasts and progress visibility.
 */
class `BookmarksView$$State` : MvpViewState<BookmarksView>(), BookmarksView {

    /**
     * A newer setData replaces any setData still queued, so a view attaching later gets only the
     * latest list.
     */
    override fun setData(data: List<ListItem>) {
        val command = SetDataCommand(data)
        mViewCommands.beforeApply(command)
        // Detached: the command stays queued and reaches the view when it attaches.
        if (hasNotView()) return
        for (view in mViews) {
            view.setData(data)
        }
        // Runs after the views were called; for the one-shot strategy this removes the command so
        // it is not replayed.
        mViewCommands.afterApply(command)
    }

    /**
     * Queued like setData, and whichever of the two is sent last sits at the end of the queue, so
     * it is replayed last on attach.
     */
    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showEmptyView()
        }
        mViewCommands.afterApply(command)
    }

    override fun setContentVisibility(isVisible: Boolean) {
        val command = SetContentVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setContentVisibility(isVisible)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * One-shot: a change sent while detached is applied once at the next attach, then dropped, so
     * a later re-attach does not replay it.
     */
    override fun setProgressVisibility(isVisible: Boolean) {
        val command = SetProgressVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setProgressVisibility(isVisible)
        }
        mViewCommands.afterApply(command)
    }

    override fun setProgressStatus(status: String) {
        val command = SetProgressStatusCommand(status)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setProgressStatus(status)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Both showToast overloads are one-shot and share the tag showToast, but need separate command
     * classes for their different arguments.
     */
    override fun showToast(string: String) {
        val command = ShowToast1Command(string)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showToast(string)
        }
        mViewCommands.afterApply(command)
    }

    override fun showToast(resId: Int) {
        val command = ShowToastCommand(resId)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showToast(resId)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetDataCommand(val data: List<ListItem>) :
        ViewCommand<BookmarksView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookmarksView) = view.setData(data)
    }

    inner class ShowEmptyViewCommand :
        ViewCommand<BookmarksView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookmarksView) = view.showEmptyView()
    }

    inner class SetContentVisibilityCommand(val isVisible: Boolean) :
        ViewCommand<BookmarksView>("setContentVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookmarksView) = view.setContentVisibility(isVisible)
    }

    inner class SetProgressVisibilityCommand(val isVisible: Boolean) :
        ViewCommand<BookmarksView>("setProgressVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookmarksView) = view.setProgressVisibility(isVisible)
    }

    inner class SetProgressStatusCommand(val status: String) :
        ViewCommand<BookmarksView>("setProgressStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BookmarksView) = view.setProgressStatus(status)
    }

    inner class ShowToast1Command(val string: String) :
        ViewCommand<BookmarksView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookmarksView) = view.showToast(string)
    }

    inner class ShowToastCommand(val resId: Int) :
        ViewCommand<BookmarksView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BookmarksView) = view.showToast(resId)
    }
}
