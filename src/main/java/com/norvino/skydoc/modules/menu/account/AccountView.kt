/*
 * Declares the account screen's view calls and how calls made while the view is detached are kept
 * for replay. AddToEndSingleStrategy methods keep only their latest call as lasting screen state,
 * while OneExecutionStateStrategy methods are delivered once and then dropped.
 */
package com.norvino.skydoc.modules.menu.account

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.norvino.skydoc.base.BaseView
import com.norvino.skydoc.ui.adapters.items.ListItem

interface AccountView :  BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserDetails(userInfo: List<ListItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setErrorViewVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setRefreshProgressVisible(visible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProgressBarVisible(visible: Boolean)

    /**
     * Dialogs and navigation use one-time delivery, so reattaching a view does not reopen a dialog
     * or start the login screen a second time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAuthorizationErrorDialog(message: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLogoutDialog(onConfirm: () -> Unit)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startLoginScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLogoutProgressDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideLogoutProgressDialog()

}
