/*
 * Base Moxy presenter that collects Rx subscriptions in one CompositeDisposable and clears them in
 * onDestroy, before the superclass runs.
 */
package com.norvino.skydoc.base

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter<View: MvpView> : MvpPresenter<View>(){
    protected val compositeDisposable: CompositeDisposable = CompositeDisposable()
    
    protected fun unsubscribeOnDestroy(subscription: Disposable) {
        compositeDisposable.add(subscription)
    }

    protected fun Disposable.disposeOnDestroy(): Disposable {
        compositeDisposable.add(this)
        return this
    }

    /**
     * The extension compiles to the same JVM signature, disposeOnDestroy(Disposable), so this
     * wrapper needs its own JVM name.
     */
    @JvmName("disposeOnDestroyOf")
    protected fun disposeOnDestroy(disposable: Disposable): Disposable = disposable.disposeOnDestroy()

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
