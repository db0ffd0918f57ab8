/*
 * Records every AccountView call as a command, so that what the presenter asks for is kept while
 * no view is attached and reaches views that attach later. Each override builds a command and lets
 * mViewCommands place it in the queue according to the command's strategy. It then forwards the
 * call to every attached view and calls afterApply so the strategy can react to the delivery. The
 * inner command classes hold the call's arguments and repeat the call in apply. The tag and
 * strategy class passed to ViewCommand decide whether repeated calls replace each other or are
 * delivered once and dropped.
 */
package com.norvino.skydoc.modules.menu.account

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.norvino.skydoc.ui.adapters.items.ListItem

/**
 * Implements AccountView itself, so a presenter calls it exactly like a real view; the overrides
 * that AccountView does not declare come through BaseView.
 */
class `AccountView$$State` : MvpViewState<AccountView>(), AccountView {
    override fun showUserDetails(userInfo: List<ListItem>) {
        val command = ShowUserDetailsCommand(userInfo)
        // beforeApply runs before the attachment check, so the command is queued even when no view
        // exists; under AddToEndSingleStrategy it first drops any queued command with the same
        // tag, so only the latest list of user details is kept.
        mViewCommands.beforeApply(command)
        // With no attached view the method stops here and skips afterApply, so the command stays
        // queued and is replayed when a view attaches.
        if (hasNotView()) return

        for (view in mViews) {
            view.showUserDetails(userInfo)
        }
        // For AddToEndSingleStrategy, afterApply leaves the command queued, so a view attaching
        // later receives the same list again.
        mViewCommands.afterApply(command)
    }

    override fun setErrorViewVisible(visible: Boolean) {
        val command = SetErrorViewVisibleCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.setErrorViewVisible(visible)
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

    override fun setProgressBarVisible(visible: Boolean) {
        val command = SetProgressBarVisibleCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.setProgressBarVisible(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun showAuthorizationErrorDialog(message: Int) {
        val command = ShowAuthorizationErrorDialogCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showAuthorizationErrorDialog(message)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLogoutDialog(onConfirm: () -> Unit) {
        // The queued command keeps a reference to onConfirm, so the callback and everything it
        // captures stay reachable until the command leaves the queue.
        val command = ShowLogoutDialogCommand(onConfirm)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showLogoutDialog(onConfirm)
        }
        mViewCommands.afterApply(command)
    }

    override fun startLoginScreen() {
        val command = StartLoginScreenCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.startLoginScreen()
        }
        // Under OneExecutionStateStrategy the command is added in beforeApply and removed here, so
        // the login screen is started once, either now or on the next attach, and never again on
        // later reattachments.
        mViewCommands.afterApply(command)
    }

    override fun showLogoutProgressDialog() {
        val command = ShowLogoutProgressDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showLogoutProgressDialog()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideLogoutProgressDialog() {
        val command = HideLogoutProgressDialogCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.hideLogoutProgressDialog()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * There are two showToast overloads, one taking a resource id and one taking text; each needs
     * its own command class because the argument types differ.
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

    override fun showToast(string: String) {
        val command = ShowToast1Command(string)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in mViews) {
            view.showToast(string)
        }
        mViewCommands.afterApply(command)
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        // setProgressVisibility is delivered once, but setProgressStatus is kept as state. If both
        // are called while detached, with visibility true and then status "A" and "B", the queue
        // holds the visibility command and only the "B" status. After an attach, only the "B"
        // status remains queued.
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
     * Under AddToEndSingleStrategy, calling setContentVisibility(true) and then
     * setContentVisibility(false) leaves only the false command, placed at the end of the queue.
     */
    inner class SetContentVisibilityCommand(val isVisible: Boolean) : ViewCommand<AccountView>("setContentVisibility", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.setContentVisibility(isVisible)
        }
    }

    inner class SetProgressStatusCommand(val status: String) : ViewCommand<AccountView>("setProgressStatus", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.setProgressStatus(status)
        }
    }

    /**
     * Unlike the other visibility commands, this one uses OneExecutionStateStrategy, so once a
     * view has received it, it is not replayed to a view that attaches later.
     */
    inner class SetProgressVisibilityCommand(val isVisible: Boolean) : ViewCommand<AccountView>("setProgressVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.setProgressVisibility(isVisible)
        }
    }

    /**
     * This command shares the "showToast" tag with ShowToastCommand, but under
     * OneExecutionStateStrategy each instance is queued and removed on its own, so the shared tag
     * merges nothing.
     */
    inner class ShowToast1Command(val string: String) : ViewCommand<AccountView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.showToast(string)
        }
    }

    inner class ShowToastCommand(val resId: Int) : ViewCommand<AccountView>("showToast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.showToast(resId)
        }
    }

    inner class HideLogoutProgressDialogCommand : ViewCommand<AccountView>("hideLogoutProgressDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.hideLogoutProgressDialog()
        }
    }

    inner class ShowLogoutProgressDialogCommand : ViewCommand<AccountView>("showLogoutProgressDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.showLogoutProgressDialog()
        }
    }

    inner class StartLoginScreenCommand : ViewCommand<AccountView>("startLoginScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.startLoginScreen()
        }
    }

    /**
     * Replaying this command passes the same onConfirm instance that the presenter supplied, so
     * confirming a dialog shown after reattachment runs the original callback.
     */
    inner class ShowLogoutDialogCommand(val onConfirm: () -> Unit) : ViewCommand<AccountView>("showLogoutDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.showLogoutDialog(onConfirm)
        }
    }

    inner class ShowAuthorizationErrorDialogCommand(val message: Int) : ViewCommand<AccountView>("showAuthorizationErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.showAuthorizationErrorDialog(message)
        }
    }

    inner class SetProgressBarVisibleCommand(val visible: Boolean) : ViewCommand<AccountView>("setProgressBarVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.setProgressBarVisible(visible)
        }
    }

    inner class SetRefreshProgressVisibleCommand(val visible: Boolean) : ViewCommand<AccountView>("setRefreshProgressVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.setRefreshProgressVisible(visible)
        }
    }

    inner class SetErrorViewVisibleCommand(val visible: Boolean) : ViewCommand<AccountView>("setErrorViewVisible", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.setErrorViewVisible(visible)
        }
    }

    /**
     * userInfo is held by reference, so the replayed list is the same list object the presenter
     * passed in.
     */
    inner class ShowUserDetailsCommand(val userInfo: List<ListItem>) : ViewCommand<AccountView>("showUserDetails", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AccountView) {
            view.showUserDetails(userInfo)
        }
    }

}
