/*
 * Menu tab host: shows MenuFragment, reuses whatever the container already holds and passes
 * pending host arguments on to it.
 */
package com.norvino.skydoc.modules.main.routing.delegate

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.norvino.skydoc.R
import com.norvino.skydoc.modules.menu.MenuFragment

class MenuHostFragment : BaseHostFragment() {

    override fun firstFragment(): Fragment = MenuFragment()

    override fun attachFragment() {
        val outFragment = childFragmentManager.findFragmentById(R.id.rootContainer)
        val isFragmentFound = (outFragment != null)
        val fragment = outFragment ?: firstFragment()
        // Pending arguments are copied to the found or new fragment and then cleared, so they are
        // handed over once; for an existing fragment its arguments are replaced and no transaction
        // runs.
        arguments?.let { args ->
            if (!args.isEmpty) {
                fragment.arguments = Bundle().apply { putAll(args) }
                args.clear()
            }
        }
        if (isFragmentFound) return
        val tag = fragment::class.java.name
        childFragmentManager
            .beginTransaction()
            .add(R.id.rootContainer, fragment, tag)
            .commit()
    }
}
