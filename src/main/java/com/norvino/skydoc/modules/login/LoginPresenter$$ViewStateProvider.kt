/*
 * Gives Moxy LoginPresenter's view state: each call returns a new LoginView$$State holding the
 * login view's commands.
 */
package com.norvino.skydoc.modules.login

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LoginView$$State`()
    }
}
