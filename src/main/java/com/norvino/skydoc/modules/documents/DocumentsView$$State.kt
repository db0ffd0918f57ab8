/*
 * Fans each presenter call out to every attached DocumentsView and records it as a command, so
 * that a view attaching later gets the current screen state replayed. Each public method follows
 * the same order: build a command, hand it to mViewCommands.beforeApply, return early if no view
 * is attached, call the method on every view in mViews, and then call afterApply. Each inner
 * command class carries the call's arguments, a tag and a strategy class, and its apply repeats
 * the call on a view when Moxy replays the queue. The strategy named in each command decides
 * whether the call is kept, replaced or dropped.
 */
package com.norvino.skydoc.modules.documents

import android.os.Parcelable
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.norvino.skydoc.installmanagers.tasks.ObservableTask
import com.norvino.skydoc.models.documents.DocFile
import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.ui.adapters.items.ListItem
import io.reactivex.Observable
import java.io.File

// Name is fixed by Moxy, which resolves the view state as "<View>$$State".
class `DocumentsView$$State` : MvpViewState<DocumentsView>(), DocumentsView {

    /**
     * The command goes to beforeApply before the view check, so its strategy can queue it even
     * when no view is attached. That queued copy is what a view receives when it attaches later.
     */
    override fun setTaskStates(downloadsTasks: Map<String, Observable<ObservableTask.State>>) {
        val command = SetTaskStatesCommand(downloadsTasks)
        mViewCommands.beforeApply(command)

        // With no view attached, the method returns before afterApply runs. A one-shot command
        // therefore stays queued until a view is attached and can run it.
        if (hasNotView()) return

        for (view in mViews) {
            view.setTaskStates(downloadsTasks)
        }

        // Runs only after every attached view has handled the call. This is where a strategy can
        // drop a command that has already been executed.
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle keeps only the newest command with the tag "setData". For example, if
     * setData(A) and then setData(B) are called while detached, only B is replayed on attach.
     */
    override fun setData(data: List<ListItem>) {
        val command = SetDataCommand(data)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setData(data)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * No arguments are passed, but the same rule applies: repeated calls leave one queued
     * ShowEmptyViewCommand under its tag.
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

    override fun setProgressBarVisible(visible: Boolean) {
        val command = SetProgressBarVisibleCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setProgressBarVisible(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setRefreshProgressVisible(visible: Boolean) {
        val command = SetRefreshProgressVisibleCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setRefreshProgressVisible(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setNavigationBar(folders: List<ListItem>) {
        val command = SetNavigationBarCommand(folders)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setNavigationBar(folders)
        }

        mViewCommands.afterApply(command)
    }

    override fun setDownloadsMenuItemState(hasUpdates: Boolean) {
        val command = SetDownloadsMenuItemStateCommand(hasUpdates)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setDownloadsMenuItemState(hasUpdates)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy the command is never stored. If no view is attached at the time of the
     * call, the dialog is not shown later.
     */
    override fun showFilesInfoDialog(documents: List<Document>, onCloseDialog: Parcelable) {
        val command = ShowFilesInfoDialogCommand(documents, onCloseDialog)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showFilesInfoDialog(documents, onCloseDialog)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionState the command is queued while detached, delivered once to the next
     * attached view, and then removed. Because of this, reattaching does not open the PDF a second
     * time.
     */
    override fun openPdf(docFile: DocFile, dir: File) {
        val command = OpenPdfCommand(docFile, dir)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.openPdf(docFile, dir)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Both showToast overloads use the tag "showToast" but are separate command classes, and both
     * are one-shot. Each pending toast is shown once.
     */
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
     * The String overload gets the generated name ShowToast1Command, which keeps it apart from the
     * Int overload's class.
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

    /**
     * This method and the three below it are not declared in DocumentsView, so they come through
     * BaseView. Visibility here is one-shot, while status and content visibility are kept as the
     * last value per tag.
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
     * The tag and strategy passed to ViewCommand are what the queue actually acts on. When
     * replaying, apply repeats the call with the stored argument.
     */
    inner class SetContentVisibilityCommand(val isVisible: Boolean)
        : ViewCommand<DocumentsView>("setContentVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.setContentVisibility(isVisible)
        }
    }

    inner class SetProgressStatusCommand(val status: String)
        : ViewCommand<DocumentsView>("setProgressStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.setProgressStatus(status)
        }
    }

    inner class SetProgressVisibilityCommand(val isVisible: Boolean)
        : ViewCommand<DocumentsView>("setProgressVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.setProgressVisibility(isVisible)
        }
    }

    /**
     * Shares the tag "showToast" with ShowToastCommand. Under OneExecutionState each instance is
     * removed after it runs.
     */
    inner class ShowToast1Command(val string: String)
        : ViewCommand<DocumentsView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.showToast(string)
        }
    }

    inner class ShowToastCommand(val resId: Int)
        : ViewCommand<DocumentsView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.showToast(resId)
        }
    }

    inner class OpenPdfCommand(val docFile: DocFile, val dir: File)
        : ViewCommand<DocumentsView>("openPdf", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.openPdf(docFile, dir)
        }
    }

    /**
     * Keeps the Parcelable callback together with the document list. Since this command uses
     * SkipStrategy, it is only run for views that are attached at the time of the call.
     */
    inner class ShowFilesInfoDialogCommand(val documents: List<Document>, val onCloseDialog: Parcelable)
        : ViewCommand<DocumentsView>("showFilesInfoDialog", SkipStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.showFilesInfoDialog(documents, onCloseDialog)
        }
    }

    inner class SetDownloadsMenuItemStateCommand(val hasUpdates: Boolean)
        : ViewCommand<DocumentsView>("setDownloadsMenuItemState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.setDownloadsMenuItemState(hasUpdates)
        }
    }

    inner class SetNavigationBarCommand(val folders: List<ListItem>)
        : ViewCommand<DocumentsView>("setNavigationBar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.setNavigationBar(folders)
        }
    }

    inner class SetRefreshProgressVisibleCommand(val visible: Boolean)
        : ViewCommand<DocumentsView>("setRefreshProgressVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.setRefreshProgressVisible(visible)
        }
    }

    inner class SetProgressBarVisibleCommand(val visible: Boolean)
        : ViewCommand<DocumentsView>("setProgressBarVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.setProgressBarVisible(visible)
        }
    }

    inner class ShowEmptyViewCommand
        : ViewCommand<DocumentsView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.showEmptyView()
        }
    }

    inner class SetDataCommand(val data: List<ListItem>)
        : ViewCommand<DocumentsView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.setData(data)
        }
    }

    /**
     * A replay passes the same map of Observables that was stored. A view that attaches later
     * subscribes to those same streams.
     */
    inner class SetTaskStatesCommand(val downloadsTasks: Map<String, Observable<ObservableTask.State>>)
        : ViewCommand<DocumentsView>("setTaskStates", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DocumentsView) {
            view.setTaskStates(downloadsTasks)
        }
    }
}
