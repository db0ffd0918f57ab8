/*
 * Tells Moxy how to fill PdfFragment's presenter field. getPresenterFields returns a single
 * presenterBinder. Its providePresenter hands over the fragment's injected presenter, and its bind
 * casts the presenter Moxy keeps and assigns it back to the fragment.
 */
package com.norvino.skydoc.modules.pdf

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

// Moxy finds this class by its name, so it keeps the generated form
class `PdfFragment$$PresentersBinder` : PresenterBinder<PdfFragment>() {

    override fun getPresenterFields(): List<PresenterField<PdfFragment>> {
        val result = ArrayList<PresenterField<PdfFragment>>(1)
        result.add(presenterBinder())
        return result
    }

    inner class presenterBinder : PresenterField<PdfFragment>(
            "presenter",
                null,
                PdfPresenter::class.java) {
        override fun bind(target: PdfFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over a presenter of another type.
            target.presenter = presenter as PdfPresenter

        }

        override fun providePresenter(delegated: PdfFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
