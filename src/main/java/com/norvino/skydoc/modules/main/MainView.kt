package com.norvino.skydoc.modules.main

import androidx.annotation.StringRes
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.norvino.skydoc.base.BaseView

/**
 * The interface-level strategy applies to every command of MainView, inherited BaseView methods
 * included.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface MainView : BaseView {
    fun showAuthorizationErrorDialog(@StringRes message: Int)
}
