/*
 * Connects MenuFragment to the MVP library's presenter binding: a single field entry named
 * "presenter" obtains its instance from MenuFragment.providePresenter and writes the bound
 * presenter back into the fragment's presenter property.
 */
package com.norvino.skydoc.modules.menu

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `MenuFragment$$PresentersBinder` : PresenterBinder<MenuFragment>() {

    class PresenterFieldBinder : PresenterField<MenuFragment>(
        "presenter",
        null,
        MenuPresenter::class.java
    ) {
        override fun bind(target: MenuFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as MenuPresenter
        }

        override fun providePresenter(target: MenuFragment) = target.providePresenter()

    }

    override fun getPresenterFields() = mutableListOf<PresenterField<MenuFragment>>(
        PresenterFieldBinder()
    )
}
