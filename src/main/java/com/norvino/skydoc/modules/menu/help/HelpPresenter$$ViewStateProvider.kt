/*
 * Gives Moxy a new HelpView$$State as the view state for HelpPresenter.
 */
package com.norvino.skydoc.modules.menu.help

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `HelpPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView>? {
        return `HelpView$$State`()
    }

}
