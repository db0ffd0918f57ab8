/*
 * Service base that keeps subscriptions registered through disposeOnDestroy and clears them all
 * when the service is destroyed, before calling the superclass.
 */
package com.norvino.skydoc.base

import android.app.Service

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseService : Service() {
    
    protected val compositeDisposable: CompositeDisposable = CompositeDisposable()
    
    protected fun Disposable.disposeOnDestroy(): Disposable {
        compositeDisposable.add(this)
        return this
    }
    
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
