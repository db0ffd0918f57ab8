/*
 * Supplies the presenter's view state: each getViewState call returns a new PdfView$$State that
 * records the commands sent to PdfView.
 */
package com.norvino.skydoc.modules.pdf

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PdfPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PdfView$$State`()
    }
}
