/*
 * Registers the one presenter field of HelpFragment with Moxy. bind casts the presenter it is
 * handed to HelpPresenter and stores it in fragment.presenter, and providePresenter asks the
 * fragment for the instance to use.
 */
package com.norvino.skydoc.modules.menu.help

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `HelpFragment$$PresentersBinder` : PresenterBinder<HelpFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<HelpFragment>> {
        val presenterFields = ArrayList<PresenterField<HelpFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<HelpFragment>("presenter", null, HelpPresenter::class.java) {

        override fun bind(fragment: HelpFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy hands over a presenter of another type.
            fragment.presenter = presenter as HelpPresenter
        }

        override fun providePresenter(fragment: HelpFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
