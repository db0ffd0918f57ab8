/*
 * Base for a tab host: inflates R.layout.fragment_host and, once its view exists, puts the
 * subclass's firstFragment into R.id.rootContainer unless that container already holds a fragment,
 * as after a reattach. Back presses go to the contained fragment when it is a BaseRouter,
 * otherwise to BaseFragment.
 */
package com.norvino.skydoc.modules.main.routing.delegate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.norvino.skydoc.R
import com.norvino.skydoc.base.BaseFragment
import com.norvino.skydoc.base.BaseRouter

abstract class BaseHostFragment : BaseFragment() {

    override fun fragmentLayout(): Int = R.layout.fragment_host

    abstract fun firstFragment(): Fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachFragment()
    }

    protected open fun attachFragment() {
        val fragment = firstFragment()
        val tag = fragment::class.java.name
        val outFragment = childFragmentManager.findFragmentById(R.id.rootContainer)
        // firstFragment() has already run at this point, so a new instance is built even when it
        // is thrown away.
        if (outFragment != null) return
        childFragmentManager
            .beginTransaction()
            .add(R.id.rootContainer, fragment, tag)
            .commit()
    }

    override fun handleBackPress(): Boolean {
        val fragment = childFragmentManager.findFragmentById(R.id.rootContainer)
        val router = fragment as? BaseRouter
        return when {
            router?.handleBackPress() == true -> true
            else -> super.handleBackPress()
        }
    }

}
