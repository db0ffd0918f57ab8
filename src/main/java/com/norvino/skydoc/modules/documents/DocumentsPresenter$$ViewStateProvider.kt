/*
 * Supplies a new DocumentsView$$State as the view state whenever this provider is asked for one.
 */
package com.norvino.skydoc.modules.documents

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `DocumentsPresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> = `DocumentsView$$State`()
}
