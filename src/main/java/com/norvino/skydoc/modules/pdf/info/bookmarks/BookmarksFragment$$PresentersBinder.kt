/*
 * Connects the fragment's presenter field to the MVP library: it names one field, "presenter",
 * whose instance comes from the fragment's own provider method and is written back into the
 * fragment through bind.
 */
package com.norvino.skydoc.modules.pdf.info.bookmarks

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `BookmarksFragment$$PresentersBinder` : PresenterBinder<BookmarksFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<BookmarksFragment>> {
        return mutableListOf(presenterBinder()
        )
    }

    inner class presenterBinder : PresenterField<BookmarksFragment>("presenter", null, BookmarksPresenter::class.java) {

        override fun bind(fragment: BookmarksFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type arrives.
            fragment.presenter = presenter as BookmarksPresenter
        }

        override fun providePresenter(fragment: BookmarksFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
