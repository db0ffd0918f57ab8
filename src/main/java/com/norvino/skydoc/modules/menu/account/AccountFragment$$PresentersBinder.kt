/*
 * Lets Moxy attach a presenter to AccountFragment. The binder reports one presenter field, and
 * that field asks the fragment for its presenter and then stores it back into the fragment.
 */
package com.norvino.skydoc.modules.menu.account

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

// Moxy finds this binder by its generated class name
class `AccountFragment$$PresentersBinder` : PresenterBinder<AccountFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<AccountFragment>> {
        // Only one field is registered, so the list is created with a capacity of one.
        val list = ArrayList<PresenterField<AccountFragment>>(1)
        list.add(presenterBinder())
        return list
    }


    inner class presenterBinder : PresenterField<AccountFragment>("presenter", null, AccountPresenter::class.java) {
        override fun bind(target: AccountFragment, presenter: MvpPresenter<*>?) {
            // The instance here is the one returned by providePresenter below, so the cast to
            // AccountPresenter matches.
            target.presenter = presenter as AccountPresenter
        }

        override fun providePresenter(delegated: AccountFragment): MvpPresenter<*> {
            // Hands the job to the fragment's @ProvidePresenter method, which returns the
            // presenter Dagger injected instead of building a new one.
            return delegated.providePresenter()
        }

    }
}
