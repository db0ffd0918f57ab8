/*
 * Describes for the Moxy MVP library the one presenter field of LoginActivity: getPresenterFields
 * returns a single entry, whose providePresenter builds a new LoginPresenter and whose bind stores
 * it in the activity's loginPresenter property.
 */
package com.norvino.skydoc.modules.login

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `LoginActivity$$PresentersBinder` : PresenterBinder<LoginActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<LoginActivity>> {
        val fields = mutableListOf<PresenterField<LoginActivity>>()
        fields += loginPresenterBinder()
        return fields
    }

    inner class loginPresenterBinder : PresenterField<LoginActivity>("loginPresenter", null, LoginPresenter::class.java) {
        override fun providePresenter(activity: LoginActivity): MvpPresenter<*> = LoginPresenter()

        override fun bind(activity: LoginActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter above only ever returns a LoginPresenter.
            activity.loginPresenter = presenter as LoginPresenter
        }
    }
}
