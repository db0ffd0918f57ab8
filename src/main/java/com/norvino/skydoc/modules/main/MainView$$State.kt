/*
 * Stands between MainPresenter and any attached MainView. Each view method becomes a ViewCommand
 * that goes through mViewCommands.beforeApply, then is forwarded to every attached view, and then
 * afterApply runs. When no view is attached, the method returns after beforeApply, leaving the
 * command in the queue for the view that attaches next. Each command uses
 * OneExecutionStateStrategy, so once executed it is dropped and is not replayed to views that
 * attach later.
 */
package com.norvino.skydoc.modules.main

import androidx.annotation.StringRes
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `MainView$$State` : MvpViewState<MainView>(), MainView {
    
    override fun showAuthorizationErrorDialog(@StringRes message: Int) {
        val showAuthorizationErrorDialogCommand = ShowAuthorizationErrorDialogCommand(message)
        
        // The command is recorded before the view check, so a call made while no view is attached
        // is not lost.
        mViewCommands.beforeApply(showAuthorizationErrorDialogCommand)
        
        // With no view attached, afterApply is skipped and the command waits for the next view to
        // attach.
        if (hasNotView()) {
            return
        }
        
        for (view in mViews) {
            view.showAuthorizationErrorDialog(message)
        }
        
        // afterApply runs only after delivery; under OneExecutionStateStrategy, this removes the
        // command from the queue.
        mViewCommands.afterApply(showAuthorizationErrorDialogCommand)
    }
    
    override fun showToast(@StringRes resId: Int) {
        val showToastCommand = ShowToastCommand(resId)
        
        mViewCommands.beforeApply(showToastCommand)
        
        if (hasNotView()) {
            return
        }
        
        for (view in mViews) {
            view.showToast(resId)
        }
        
        mViewCommands.afterApply(showToastCommand)
    }
    
    override fun showToast(string: String) {
        // Uses ShowToast1Command to keep the String overload apart from the resource-id overload;
        // both share the tag "showToast".
        val showToastCommand = ShowToast1Command(string)
        
        mViewCommands.beforeApply(showToastCommand)
        
        if (hasNotView()) {
            return
        }
        
        for (view in mViews) {
            view.showToast(string)
        }
        
        mViewCommands.afterApply(showToastCommand)
    }
    
    override fun setProgressVisibility(isVisible: Boolean) {
        val setProgressVisibilityCommand = SetProgressVisibilityCommand(isVisible)
        
        mViewCommands.beforeApply(setProgressVisibilityCommand)
        
        if (hasNotView()) {
            return
        }
        
        for (view in mViews) {
            view.setProgressVisibility(isVisible)
        }
        
        mViewCommands.afterApply(setProgressVisibilityCommand)
    }
    
    override fun setProgressStatus(status: String) {
        val setProgressStatusCommand = SetProgressStatusCommand(status)
        
        mViewCommands.beforeApply(setProgressStatusCommand)
        
        if (hasNotView()) {
            return
        }
        
        for (view in mViews) {
            view.setProgressStatus(status)
        }
        
        mViewCommands.afterApply(setProgressStatusCommand)
    }
    
    override fun setContentVisibility(isVisible: Boolean) {
        val setContentVisibilityCommand = SetContentVisibilityCommand(isVisible)
        
        mViewCommands.beforeApply(setContentVisibilityCommand)
        
        if (hasNotView()) {
            return
        }
        
        for (view in mViews) {
            view.setContentVisibility(isVisible)
        }
        
        mViewCommands.afterApply(setContentVisibilityCommand)
    }
    
    inner class SetContentVisibilityCommand(val isVisible: Boolean) : ViewCommand<MainView>("setContentVisibility", OneExecutionStateStrategy::class.java) {
        /**
         * apply is the replay path, used when a queued command is delivered to a view that
         * attaches later.
         */
        override fun apply(view: MainView) {
            view.setContentVisibility(isVisible)
        }
    }
    
    inner class SetProgressStatusCommand(val status: String) : ViewCommand<MainView>("setProgressStatus", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setProgressStatus(status)
        }
    }
    
    inner class SetProgressVisibilityCommand(val isVisible: Boolean) : ViewCommand<MainView>("setProgressVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setProgressVisibility(isVisible)
        }
    }
    
    inner class ShowToast1Command(val string: String) : ViewCommand<MainView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showToast(string)
        }
    }
    
    /**
     * Holds a string resource id rather than the text, so the attached view resolves it.
     */
    inner class ShowToastCommand(
            @StringRes
            val resId: Int
    )
        : ViewCommand<MainView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showToast(resId)
        }
    }
    
    inner class ShowAuthorizationErrorDialogCommand(
            @StringRes
            val message: Int
    )
        : ViewCommand<MainView>("showAuthorizationErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showAuthorizationErrorDialog(message)
        }
    }
}
