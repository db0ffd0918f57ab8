/*
 * Supplies the MVP library with the fragment's one presenter field: providePresenter asks the
 * fragment for its injected instance, and bind stores the resulting presenter back into
 * fragment.presenter.
 */
package com.norvino.skydoc.modules.documents.unloaded

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `FilesInfoFragment$$PresentersBinder` : PresenterBinder<FilesInfoFragment>() {
    override fun getPresenterFields(): List<PresenterField<FilesInfoFragment>> = kotlin.collections.arrayListOf(presenterBinder())


    inner class presenterBinder : PresenterField<FilesInfoFragment>("presenter", null, FilesInfoPresenter::class.java) {
        override fun bind(fragment: FilesInfoFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type arrives.
            fragment.presenter = presenter as FilesInfoPresenter
        }

        override fun providePresenter(fragment: FilesInfoFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
