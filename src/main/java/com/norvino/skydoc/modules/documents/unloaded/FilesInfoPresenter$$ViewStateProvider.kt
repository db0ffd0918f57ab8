/*
 * Gives Moxy a new FilesInfoView$$State each time getViewState is called, so calls to the view go
 * through it.
 */
package com.norvino.skydoc.modules.documents.unloaded

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `FilesInfoPresenter$$ViewStateProvider`: ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FilesInfoView$$State`()
    }
}
