/*
 * Gives the MVP library a new BookmarksView$$State instance each time the presenter's view state
 * is requested.
 */
package com.norvino.skydoc.modules.pdf.info.bookmarks

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `BookmarksPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `BookmarksView$$State`()
    }

}
