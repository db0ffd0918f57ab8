/*
 * Declares the login screen's view contract. Its Moxy strategy annotations decide which calls are
 * replayed to a view that attaches later.
 */
package com.norvino.skydoc.modules.login

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.norvino.skydoc.base.BaseView
import com.norvino.skydoc.models.user.Device
import com.norvino.skydoc.models.user.User

/**
 * Methods without their own annotation, such as the error and device-manager calls, default to
 * OneExecutionStateStrategy and are delivered once.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface LoginView : BaseView {

    // Start logic
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun startInitialization()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun startAuthorization()

    @StateStrategyType(SingleStateStrategy::class)
    fun openTabsScreen()

    /**
     * Under SingleStateStrategy, calling this method wipes every queued command and leaves only
     * itself.
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun skipViewState()

    // Login screen logic
    fun setUserNameErrorVisible(isVisible: Boolean)           //  Check errors view state visibility

    fun setPasswordErrorVisible(isVisible: Boolean)           //  Check errors view state visibility

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun startDataLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPrivacyPolicyDialog(callback: Runnable)

    fun showDeviceManagerDialog(user: User, onDeviceDeleteCallback: (Device) -> Unit)     // Device manager dialog

    fun showError(message: Int, vararg cause: String?)

    fun showError(message: String)
}
