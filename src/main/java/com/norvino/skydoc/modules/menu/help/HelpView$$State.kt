/*
 * Keeps the help screen's view calls so a presenter can call the view while no view is attached
 * and have those calls replayed later. Each HelpView method wraps its arguments in a command and
 * passes it to mViewCommands.beforeApply, so the command's strategy can queue it. The method
 * returns early if no view is attached. Otherwise it calls every attached view and then
 * afterApply, so the strategy can drop commands that need no replay. The inner command classes
 * hold the arguments, a tag and a strategy. Their apply method repeats the call on a view that
 * attaches later.
 */
package com.norvino.skydoc.modules.menu.help

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.norvino.skydoc.installmanagers.tasks.ObservableTask

import java.io.File

// Moxy finds this class by its name, so it keeps the generated form
class `HelpView$$State` : MvpViewState<HelpView>(), HelpView {

    /**
     * The command is queued with AddToEndStrategy, so every call adds another entry. All entries
     * replay in order on reattach, mixed in with the other queued commands.
     */
    override fun setDefaultState() {
        val command = SetDefaultStateCommand()
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays queued until a view attaches. This
        // holds even for one-shot commands, which run once on that attach and are then removed.
        if (hasNotView()) return
            for (view in mViews) {
            view.setDefaultState()
        }

        mViewCommands.afterApply(command)
    }

    override fun setExistState() {
        val command = SetExistStateCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setExistState()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each progress update is a separate AddToEndStrategy entry, so a reattaching view replays
     * every update in order and ends on the latest state.
     */
    override fun updateDownloadProgress(state: ObservableTask.State) {
        val command = UpdateDownloadProgressCommand(state)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.updateDownloadProgress(state)
        }

        mViewCommands.afterApply(command)
    }

    override fun setHasUpdateState() {
        val command = SetHasUpdateStateCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.setHasUpdateState()
        }

        mViewCommands.afterApply(command)
    }

    override fun openManual(path: File) {
        val command = OpenManualCommand(path)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.openManual(path)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(message: Int) {
        val command = ShowToastCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.showToast(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(message: String) {
        // ShowToast1Command keeps a String message apart from an Int resource id as its own
        // command type, although both carry the tag showToast.
        val command = ShowToast1Command(message)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.showToast(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        val command =SetProgressVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.setProgressVisibility(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setProgressStatus(status: String) {
        val command = SetProgressStatusCommand(status)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.setProgressStatus(status)
        }

        mViewCommands.afterApply(command)
    }

    override fun setContentVisibility(isVisible: Boolean) {
        val command = SetContentVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in mViews) {
            view.setContentVisibility(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * With OneExecutionStateStrategy the manual is opened once and the command is dropped after it
     * has been applied, so a later reattach does not open it again.
     */
    inner class OpenManualCommand(
        val path: File
    ) : ViewCommand<HelpView>(
        "openManual",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: HelpView) {
            view.openManual(path)
        }
    }

    inner class SetDefaultStateCommand : ViewCommand<HelpView>(
        "setDefaultState",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: HelpView) {
            view.setDefaultState()
        }
    }

    inner class SetExistStateCommand : ViewCommand<HelpView>(
        "setExistState",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: HelpView) {
            view.setExistState()
        }
    }

    inner class SetHasUpdateStateCommand : ViewCommand<HelpView>(
        "setHasUpdateState",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: HelpView) {
            view.setHasUpdateState()
        }
    }

    inner class UpdateDownloadProgressCommand(
        val task: ObservableTask.State
    ) : ViewCommand<HelpView>(
        "updateDownloadProgress",
        AddToEndStrategy::class.java
    ) {
        override fun apply(view: HelpView) {
            view.updateDownloadProgress(task)
        }
    }

    /**
     * Both toast commands share the tag showToast but hold different arguments. Each runs once and
     * is then removed from the queue.
     */
    inner class ShowToastCommand(
        val resId: Int)
        : ViewCommand<HelpView>(
        "showToast",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: HelpView) {
            view.showToast(resId)
        }
    }

    inner class ShowToast1Command(
        val string: String)
        : ViewCommand<HelpView>(
        "showToast",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: HelpView) {
            view.showToast(string)
        }
    }

    /**
     * The one-shot strategy means a visibility change made while detached is applied once on the
     * next attach and is not kept afterwards.
     */
    inner class SetProgressVisibilityCommand(
        val isVisible: Boolean
    ) : ViewCommand<HelpView>(
        "setProgressVisibility",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: HelpView) {
            view.setProgressVisibility(isVisible)
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier command with the same tag before queueing. Only
     * the latest status replays.
     */
    inner class SetProgressStatusCommand(
        val status: String
    ) : ViewCommand<HelpView>(
        "setProgressStatus",
        AddToEndSingleStrategy::class.java) {
        override fun apply(view: HelpView) {
            view.setProgressStatus(status)
        }
    }

    /**
     * The same single-entry rule applies as for the status, so a reattached view gets only the
     * last content visibility value.
     */
    inner class SetContentVisibilityCommand(
        val isVisible: Boolean
    ) : ViewCommand<HelpView>(
        "setContentVisibility",
        AddToEndSingleStrategy::class.java) {
        override fun apply(view: HelpView) {
            view.setContentVisibility(isVisible)
        }
    }
}
