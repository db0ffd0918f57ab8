/*
 * Forwards each LoginView call to the attached views through Moxy's MvpViewState and keeps a queue
 * of commands that can be replayed. Each public method wraps its arguments in an inner
 * ViewCommand. The command's strategy places it in mViewCommands, the method calls each view in
 * mViews, and the strategy then tidies the queue. When no view is attached the command stays
 * queued, and Moxy replays the queue through each command's apply on the next attach. The strategy
 * passed to each command decides what survives in the queue.
 */
package com.norvino.skydoc.modules.login

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.norvino.skydoc.models.user.Device
import com.norvino.skydoc.models.user.User

class `LoginView$$State` : MvpViewState<LoginView>(), LoginView {
    /**
     * Order matters here, and every method below follows the same four steps. beforeApply runs
     * first, so the command is queued even when hasNotView() returns early. afterApply is skipped
     * on that early return, so a OneExecutionStateStrategy command is not dropped before any view
     * has received it.
     */
    override fun startInitialization() {
        val command = StartInitializationCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.startInitialization()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy removes an earlier StartAuthorizationCommand before appending this
     * one. A view attaching later therefore replays authorization once, after the commands queued
     * in between.
     */
    override fun startAuthorization() {
        val command = StartAuthorizationCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.startAuthorization()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SingleStateStrategy empties the queue before adding this command. For example, if
     * startInitialization and startDataLoading were queued, a later attach replays only
     * openTabsScreen.
     */
    override fun openTabsScreen() {
        val command = OpenTabsScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.openTabsScreen()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This method also uses SingleStateStrategy, so calling it discards every pending command,
     * including undelivered errors and toasts, and leaves only this one for replay.
     */
    override fun skipViewState() {
        val command = SkipViewStateCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.skipViewState()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * With OneExecutionStateStrategy the flag is delivered once and afterApply then removes it, so
     * a recreated view does not get the error state back. A call made while no view is attached
     * waits in the queue until the next attach.
     */
    override fun setUserNameErrorVisible(isVisible: Boolean) {
        val command = SetUserNameErrorVisibleCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setUserNameErrorVisible(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setPasswordErrorVisible(isVisible: Boolean) {
        val command = SetPasswordErrorVisibleCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setPasswordErrorVisible(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    override fun startDataLoading() {
        val command = StartDataLoadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.startDataLoading()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The Runnable stays in the queued command, and AddToEndSingleStrategy keeps that command
     * after delivery. Each new attach therefore shows the dialog again with the same callback
     * until a later command removes it.
     */
    override fun showPrivacyPolicyDialog(callback: Runnable) {
        val command = ShowPrivacyPolicyDialogCommand(callback)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showPrivacyPolicyDialog(callback)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The queued command holds the User and the deletion lambda until the command reaches a view.
     * With no view attached, both are held until the next attach.
     */
    override fun showDeviceManagerDialog(user: User, onDeviceDeleteCallback: (Device) -> Unit) {
        val command = ShowDeviceManagerDialogCommand(user, onDeviceDeleteCallback)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showDeviceManagerDialog(user, onDeviceDeleteCallback)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The vararg arrives as an array, and ShowErrorCommand stores that array. It is spread again
     * with * so each view receives separate arguments. A call with no causes stores an empty
     * array.
     */
    override fun showError(message: Int, vararg cause: String?) {
        val command = ShowErrorCommand(message, cause)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showError(message, *cause)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This overload has its own command class because its argument is a String. Both classes share
     * the tag showError, but they are separate entries in the queue.
     */
    override fun showError(message: String) {
        val command = ShowError1Command(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showError(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(resId: Int) {
        val command = ShowToastCommand(resId)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showToast(resId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showToast(message: String) {
        val command = ShowToast1Command(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.showToast(message)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * One-shot commands queued while no view is attached replay in call order. For example, if
     * true and then false were sent with no view, both replay in that order and the view ends with
     * progress hidden.
     */
    override fun setProgressVisibility(isVisible: Boolean) {
        val command = SetProgressVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setProgressVisibility(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    override fun setProgressStatus(status: String) {
        val command = SetProgressStatusCommand(status)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setProgressStatus(status)
        }

        mViewCommands.afterApply(command)
    }

    override fun setContentVisibility(isVisible: Boolean) {
        val command = SetContentVisibilityCommand(isVisible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (mView in mViews) {
            mView.setContentVisibility(isVisible)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Moxy calls apply when it replays the queue to an attaching view. It repeats the forwarded
     * call with the arguments captured when the command was created.
     */
    inner class StartInitializationCommand :
        ViewCommand<LoginView>("startInitialization", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: LoginView) {
            mView.startInitialization()
        }
    }

    inner class StartAuthorizationCommand :
        ViewCommand<LoginView>("startAuthorization", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: LoginView) {
            mView.startAuthorization()
        }
    }

    inner class OpenTabsScreenCommand :
        ViewCommand<LoginView>("openTabsScreen", SingleStateStrategy::class.java) {
        override fun apply(mView: LoginView) {
            mView.openTabsScreen()
        }
    }

    inner class SkipViewStateCommand :
        ViewCommand<LoginView>("skipViewState", SingleStateStrategy::class.java) {
        override fun apply(mView: LoginView) {
            mView.skipViewState()
        }
    }

    inner class SetUserNameErrorVisibleCommand(isVisible: Boolean) :
        ViewCommand<LoginView>("setUserNameErrorVisible", OneExecutionStateStrategy::class.java) {
        @JvmField
        val isVisible: Boolean

        init {
            this.isVisible = isVisible
        }

        override fun apply(mView: LoginView) {
            mView.setUserNameErrorVisible(isVisible)
        }
    }

    inner class SetPasswordErrorVisibleCommand(isVisible: Boolean) :
        ViewCommand<LoginView>("setPasswordErrorVisible", OneExecutionStateStrategy::class.java) {
        @JvmField
        val isVisible: Boolean

        init {
            this.isVisible = isVisible
        }

        override fun apply(mView: LoginView) {
            mView.setPasswordErrorVisible(isVisible)
        }
    }

    inner class StartDataLoadingCommand :
        ViewCommand<LoginView>("startDataLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mView: LoginView) {
            mView.startDataLoading()
        }
    }

    inner class ShowPrivacyPolicyDialogCommand(callback: Runnable) :
        ViewCommand<LoginView>("showPrivacyPolicyDialog", AddToEndSingleStrategy::class.java) {
        @JvmField
        val callback: Runnable

        init {
            this.callback = callback
        }

        override fun apply(mView: LoginView) {
            mView.showPrivacyPolicyDialog(callback)
        }
    }

    inner class ShowDeviceManagerDialogCommand(user: User, onDeviceDeleteCallback: (Device) -> Unit) :
        ViewCommand<LoginView>("showDeviceManagerDialog", OneExecutionStateStrategy::class.java) {
        @JvmField
        val user: User
        @JvmField
        val onDeviceDeleteCallback: (Device) -> Unit

        init {
            this.user = user
            this.onDeviceDeleteCallback = onDeviceDeleteCallback
        }

        override fun apply(mView: LoginView) {
            mView.showDeviceManagerDialog(user, onDeviceDeleteCallback)
        }
    }

    /**
     * cause keeps the array that showError received and is spread back into the vararg on replay.
     */
    inner class ShowErrorCommand(message: Int, cause: Array<out String?>) :
        ViewCommand<LoginView>("showError", OneExecutionStateStrategy::class.java) {
        @JvmField
        val message: Int
        @JvmField
        val cause: Array<out String?>

        init {
            this.message = message
            this.cause = cause
        }

        override fun apply(mView: LoginView) {
            mView.showError(message, *cause)
        }
    }

    inner class ShowError1Command(message: String) :
        ViewCommand<LoginView>("showError", OneExecutionStateStrategy::class.java) {
        @JvmField
        val message: String

        init {
            this.message = message
        }

        override fun apply(mView: LoginView) {
            mView.showError(message)
        }
    }

    inner class ShowToastCommand(resId: Int) :
        ViewCommand<LoginView>("showToast", OneExecutionStateStrategy::class.java) {
        @JvmField
        val resId: Int

        init {
            this.resId = resId
        }

        override fun apply(mView: LoginView) {
            mView.showToast(resId)
        }
    }

    /**
     * The message text is held under the field name string, and apply passes it to the String
     * overload of showToast.
     */
    inner class ShowToast1Command(string: String) :
        ViewCommand<LoginView>("showToast", OneExecutionStateStrategy::class.java) {
        @JvmField
        val string: String

        init {
            this.string = string
        }

        override fun apply(mView: LoginView) {
            mView.showToast(string)
        }
    }

    inner class SetProgressVisibilityCommand(isVisible: Boolean) :
        ViewCommand<LoginView>("setProgressVisibility", OneExecutionStateStrategy::class.java) {
        @JvmField
        val isVisible: Boolean

        init {
            this.isVisible = isVisible
        }

        override fun apply(mView: LoginView) {
            mView.setProgressVisibility(isVisible)
        }
    }

    inner class SetProgressStatusCommand(status: String) :
        ViewCommand<LoginView>("setProgressStatus", OneExecutionStateStrategy::class.java) {
        @JvmField
        val status: String

        init {
            this.status = status
        }

        override fun apply(mView: LoginView) {
            mView.setProgressStatus(status)
        }
    }

    inner class SetContentVisibilityCommand(isVisible: Boolean) :
        ViewCommand<LoginView>("setContentVisibility", OneExecutionStateStrategy::class.java) {
        @JvmField
        val isVisible: Boolean

        init {
            this.isVisible = isVisible
        }

        override fun apply(mView: LoginView) {
            mView.setContentVisibility(isVisible)
        }
    }
}
