/*
 * Gives Moxy MainPresenter's view state: each call returns a new MainView$$State holding the main
 * view's commands.
 */
package com.norvino.skydoc.modules.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainView$$State`()
    }
}
