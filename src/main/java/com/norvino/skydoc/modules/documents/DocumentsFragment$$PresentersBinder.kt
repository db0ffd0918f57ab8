/*
 * Lets the Moxy library fill DocumentsFragment's presenter property. The binder hands out a single
 * field descriptor, which gets the presenter from the fragment's providePresenter and later writes
 * that instance back into the fragment.
 */
package com.norvino.skydoc.modules.documents

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * @see PresenterBinder
 */
class `DocumentsFragment$$PresentersBinder` : PresenterBinder<DocumentsFragment>() {

    override fun getPresenterFields(): List<PresenterField<DocumentsFragment>> {
        val presenterFields = ArrayList<PresenterField<DocumentsFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<DocumentsFragment>(
            "presenter",
            null,
            DocumentsPresenter::class.java) {

        override fun bind(delegated: DocumentsFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if the supplied presenter is not a DocumentsPresenter, and it also
            // throws for a null presenter.
            delegated.presenter = presenter as DocumentsPresenter
        }

        override fun providePresenter(delegated: DocumentsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
