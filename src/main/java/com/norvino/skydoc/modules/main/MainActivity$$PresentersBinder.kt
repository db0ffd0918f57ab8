/*
 * Binds MainActivity's single presenter field for Moxy. getPresenterFields returns one
 * PresenterField, whose providePresenter asks the activity for its presenter and whose bind stores
 * the presenter it receives in target.presenter.
 */
package com.norvino.skydoc.modules.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `MainActivity$$PresentersBinder`
    : PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<MainActivity>> {
        val result = ArrayList<PresenterField<MainActivity>>(1)

        result.add(presenterBinder())

        return result
    }

    inner class presenterBinder
        : PresenterField<MainActivity>("presenter", null, MainPresenter::class.java) {

        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast assumes the presenter passed in is a MainPresenter; any other type throws
            // ClassCastException.
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(target: MainActivity): MvpPresenter<*>
                = target.providePresenter()
    }
}
