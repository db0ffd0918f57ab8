/*
 * Base activity that inflates the layout a subclass gives, binds ButterKnife views to it and then
 * calls setupView, releasing the bindings in onDestroy. A back press goes first to the last
 * fragment in the stack when that fragment is a BaseRouter, and the progress and content hooks do
 * nothing unless overridden.
 */
package com.norvino.skydoc.base

import android.os.Bundle
import android.widget.Toast

import butterknife.ButterKnife
import butterknife.Unbinder

import com.arellomobile.mvp.MvpAppCompatActivity
import com.norvino.skydoc.extensions.android.getLastFragmentInStack

abstract class BaseActivity : MvpAppCompatActivity(), BaseView, BaseRouter {

    private var unbinder: Unbinder? = null

    protected abstract fun activityLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A zero resource id means the subclass gave no layout, so creation fails early with a
        // clear message.
        if (activityLayout() == 0) throw IllegalArgumentException("You should provide valid activity layout resource")

        setContentView(activityLayout())

        unbinder = ButterKnife.bind(this)

        setupView(savedInstanceState)
    }

    protected open fun setupView(savedInstanceState: Bundle?) {}

    override fun setProgressVisibility(isVisible: Boolean) {}

    override fun setProgressStatus(status: String) {}

    override fun onBackPressed() {
        val lastFragmentInStack = supportFragmentManager.getLastFragmentInStack()

        // If that fragment consumes the press by returning true, the activity neither pops nor
        // finishes; otherwise the default handling runs.
        if (lastFragmentInStack is BaseRouter && lastFragmentInStack.handleBackPress()) {
            return
        }

        super.onBackPressed()
    }

    override fun handleBackPress(): Boolean = false

    override fun setContentVisibility(isVisible: Boolean) {}

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun showToast(resId: Int) {
        showToast(resources.getString(resId))
    }

    override fun showToast(string: String) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }

}
