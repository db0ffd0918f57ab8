/*
 * Wraps the view built by the base fragment inside a toolbar layout and sets that toolbar up.
 * onCreateView takes the content view, appends it as a child of the inflated LinearLayout, and
 * stores the toolbar in the shared field. It then sets the title from getTitle and, on phones
 * only, adds a back arrow that calls onBackPressed.
 */
package com.norvino.skydoc.modules.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import com.norvino.skydoc.R
import com.norvino.skydoc.base.BaseFragment
import com.norvino.skydoc.dagger.utils.DisplayUtils

abstract class MenuItemFragment : BaseFragment() {

    /**
     * String resource id that setupToolbar passes to Toolbar.setTitle.
     */
    internal abstract fun getTitle(): Int

    /**
     * Assigned only in addToolbar, so it stays unset when onCreateView returns the content without
     * wrapping it.
     */
    internal lateinit var toolbar: Toolbar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = super.onCreateView(inflater, container, savedInstanceState)
        // With no container the content is returned unwrapped, and no toolbar is created.
        container ?: return fragmentView

        fragmentView ?: return null

        return addToolbar(fragmentView, container)
    }

    // Wraps the fragment content into a layout that carries the toolbar
    private fun addToolbar(fragmentView: View, container: ViewGroup): View {
        // attachToRoot is false because the framework attaches the returned view to container
        // itself.
        val toolbarView =
            LayoutInflater.from(fragmentView.context).inflate(R.layout.fragment_menu_item_toolbar, container, false) as LinearLayout
        toolbarView.addView(fragmentView)
        toolbar = toolbarView.findViewById<Toolbar>(R.id.toolbar)!!
        setupToolbar(toolbar)
        return toolbarView
    }

    private fun setupToolbar(toolbar: Toolbar) {
        if (DisplayUtils.isPhone(context)) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            toolbar.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onBackPressed()
                }
            })
        }

        toolbar.setTitle(getTitle())
    }
}
