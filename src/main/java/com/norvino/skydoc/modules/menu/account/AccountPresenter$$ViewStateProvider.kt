/*
 * Supplies a new AccountView$$State as the view state the MVP library keeps for AccountPresenter.
 */
package com.norvino.skydoc.modules.menu.account

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `AccountPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AccountView$$State`()
}
