/*
 * Sits between the presenter and any attached PdfView, recording each call as a ViewCommand so
 * that a view attached later can be brought to the current state. Every override follows the same
 * order: build the command, pass it to mViewCommands.beforeApply, return early when no view is
 * attached, call the method on each view in mViews, then call afterApply. Each command's strategy
 * class decides what the queue keeps. AddToEndSingleStrategy keeps only the newest command with a
 * given name. OneExecutionStateStrategy commands run once and are then dropped.
 */
package com.norvino.skydoc.modules.pdf

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import java.io.File

class `PdfView$$State` : MvpViewState<PdfView>(), PdfView {


    override fun setTitleToolbar(title: String) {
        val command = SetTitleToolbarCommand(title)
        // beforeApply runs before the view check, so the command is queued even with no view and
        // reaches the next view that attaches.
        mViewCommands.beforeApply(command)

        // With no view attached, the loop and afterApply are skipped, and the queued command is
        // applied later through its apply method.
        if (hasNotView()) return

        for (view in mViews) {
            view.setTitleToolbar(title)
        }

        // afterApply lets the strategy prune the queue once every attached view has run the
        // command.
        mViewCommands.afterApply(command)
    }

    override fun show(file: File) {
        val command = ShowCommand(file)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.show(file)
        }

        mViewCommands.afterApply(command)
    }

    override fun jumpToPage(page: Int) {
        val command = JumpToPageCommand(page)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.jumpToPage(page)
        }

        mViewCommands.afterApply(command)
    }

    override fun setBookmarkState(isSaved: Boolean) {
        val command = SetBookmarkStateCommand(isSaved)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setBookmarkState(isSaved)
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

    override fun showToast(message: String) {
        val command = ShowToast1Command(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showToast(message)
        }

        mViewCommands.afterApply(command)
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

    override fun setProgressStatus(status: String) {
        val command = SetProgressStatusCommand(status)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setProgressStatus(status)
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
     * The command name acts as the queue key, so a newer title replaces an older one instead of
     * piling up.
     */
    inner class SetTitleToolbarCommand(val title: String) :
        ViewCommand<PdfView>("setTitleToolbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PdfView) {
            view.setTitleToolbar(title)
        }
    }

    inner class ShowCommand(val file: File) :
        ViewCommand<PdfView>("show", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PdfView) {
            view.show(file)
        }
    }

    /**
     * Only the last jump target is kept, so a newly attached view lands on the most recently
     * chosen page.
     */
    inner class JumpToPageCommand(val page: Int) :
        ViewCommand<PdfView>("jumpToPage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PdfView) {
            view.jumpToPage(page)
        }
    }

    inner class SetBookmarkStateCommand(val isSaved: Boolean) :
        ViewCommand<PdfView>("setBookmarkState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PdfView) {
            view.setBookmarkState(isSaved)
        }
    }

    /**
     * A toast issued while no view is attached waits in the queue and is shown once. After that it
     * is dropped, so it is not shown again on every reattach.
     */
    inner class ShowToastCommand(val resId: Int) :
        ViewCommand<PdfView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PdfView) {
            view.showToast(resId)
        }
    }

    /**
     * Shares the name showToast with ShowToastCommand; the 1 suffix only tells the two overloads
     * apart as classes.
     */
    inner class ShowToast1Command(val string: String) :
        ViewCommand<PdfView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PdfView) {
            view.showToast(string)
        }
    }


    /**
     * Progress visibility is one-shot, while the status text below is kept for replay.
     */
    inner class SetProgressVisibilityCommand(val isVisible: Boolean) :
        ViewCommand<PdfView>("setProgressVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PdfView) {
            view.setProgressVisibility(isVisible)
        }
    }

    inner class SetProgressStatusCommand(val status: String) :
        ViewCommand<PdfView>("setProgressStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PdfView) {
            view.setProgressStatus(status)
        }
    }

    inner class SetContentVisibilityCommand(val isVisible: Boolean) :
        ViewCommand<PdfView>("setContentVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PdfView) {
            view.setContentVisibility(isVisible)
        }
    }
}
