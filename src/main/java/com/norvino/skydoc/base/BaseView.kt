package com.norvino.skydoc.base

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * By default each command replaces the earlier one of the same kind in the view state and is
 * replayed to a reattached view; one-off commands below run only once so toasts and progress
 * changes are not repeated after reattach.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface BaseView : MvpView {
    /**
     * Set visibility of content
     *
     * @param isVisible is content visible
     */
    fun setContentVisibility(isVisible: Boolean)

    /**
     * Show or hide progressbar
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setProgressVisibility(isVisible: Boolean)

    /**
     * Set text of waiting status indicator
     *
     * @param status status text
     */
    fun setProgressStatus(status: String)

    /**
     * Show toast with message
     *
     * @param string message text
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showToast(string: String)

    /**
     * Show toast with message
     *
     * @param resId resource id of message
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showToast(resId: Int)
}
