/*
 * Moxy view state for MenuView. Each view method wraps its arguments in a ViewCommand, hands it to
 * the command queue, forwards the call to every attached view, then reports the command as
 * applied. A command's apply replays the same call, so a view that attaches later can be brought
 * up to date. AddToEndSingleStrategy keeps only the newest command of each class for replay.
 * OneExecutionStateStrategy drops a command once a view has run it.
 */
package com.norvino.skydoc.modules.menu

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.norvino.skydoc.ui.adapters.items.ListItem

open class `MenuView$$State` : MvpViewState<MenuView>(), MenuView {

    override fun setData(data: List<ListItem>) {
        val command = SetDataCommand(data)
        // beforeApply runs first so the command is queued even with no view attached. Under
        // AddToEndSingleStrategy, it replaces any earlier SetDataCommand.
        mViewCommands.beforeApply(command)

        // With no view, the method stops here and afterApply is skipped. The queued command then
        // runs when a view attaches.
        if (hasNotView()) return

        for (view in mViews) {
            view.setData(data)
        }

        // Called only after the views have run the call, so the strategy can keep or drop the
        // command.
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the list so that a reattached view receives the latest data again.
     */
    inner class SetDataCommand(val data: List<ListItem>) : ViewCommand<MenuView>("setData",
        AddToEndSingleStrategy::class.java) {

        override fun apply(view: MenuView) {
            view.setData(data)
        }
    }


    override fun setSelectedTab(item: MenuTab) {
        val command = SetSelectedTabCommand(item)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setSelectedTab(item)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Only the newest selection is kept, so a new view gets the current highlight rather than the
     * whole history.
     */
    inner class SetSelectedTabCommand(val item: MenuTab) : ViewCommand<MenuView>("setSelectedTab",
        AddToEndSingleStrategy::class.java) {

        override fun apply(view: MenuView) {
            view.setSelectedTab(item)
        }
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

    /**
     * Once a view has shown the toast, the command is removed, so reattaching does not show it
     * again.
     */
    inner class ShowToastCommand(val resId: Int) : ViewCommand<MenuView>("showToast",
        OneExecutionStateStrategy::class.java) {

        override fun apply(view: MenuView) {
            view.showToast(resId)
        }
    }


    override fun showToast(message: String) {
        val command = ShowToast1Command(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showToast(message)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Uses a separate class from the Int overload's command, although both share the "showToast"
     * name.
     */
    inner class ShowToast1Command(val message: String) : ViewCommand<MenuView>("showToast",
        OneExecutionStateStrategy::class.java) {

        override fun apply(view: MenuView) {
            view.showToast(message)
        }
    }


    override fun setProgressVisibility(isVisible: Boolean) {
        val command = SetProgressVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setProgressVisibility(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Not replayed after it has run, unlike the status and content commands.
     */
    inner class SetProgressVisibilityCommand(val isVisible: Boolean) : ViewCommand<MenuView>("setProgressVisibility",
        OneExecutionStateStrategy::class.java) {

        override fun apply(view: MenuView) {
            view.setProgressVisibility(isVisible)
        }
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
     * The latest status string is kept for replay to a reattached view.
     */
    inner class SetProgressStatusCommand(val status: String) : ViewCommand<MenuView>("setProgressStatus",
        AddToEndSingleStrategy::class.java) {

        override fun apply(view: MenuView) {
            view.setProgressStatus(status)
        }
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
     * The newest visibility value is kept and replayed on attach.
     */
    inner class SetContentVisibilityCommand(val isVisible: Boolean) : ViewCommand<MenuView>("setContentVisibility",
        AddToEndSingleStrategy::class.java) {

        override fun apply(view: MenuView) {
            view.setContentVisibility(isVisible)
        }
    }

}
