/*
 * A base dialog fragment that shows its content in a LargeDialog and sends back presses to the
 * fragment's handleBackPress first. On tablets it wraps the content view in a rounded frame
 * layout. It also forwards configuration changes to the dialog so the window can resize.
 */
package com.norvino.skydoc.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.norvino.skydoc.R
import com.norvino.skydoc.base.BaseDialogFragment
import com.norvino.skydoc.dagger.utils.DisplayUtils

abstract class LargeDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The inner dialog asserts that context is non-null, so this needs a fragment that is
        // attached.
        return BackButtonHandlerDialog(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the base class makes no view, this returns null and wraps nothing.
        var view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        when {
            DisplayUtils.isTablet(context) -> {
                // The container is passed only for layout params, so the view is not attached to
                // it. The original view becomes the wrapper's child, and the wrapper is returned
                // in its place.
                val wrapperView = inflater.inflate(R.layout.layout_dialog_frame_round, container, false) as ViewGroup
                wrapperView.addView(view)
                view = wrapperView
            }
        }
        return view
    }

    private inner class BackButtonHandlerDialog(context: Context?) : LargeDialog(context!!) {

        override fun onBackPressed() {
            // When handleBackPress returns true, the fragment has used the press. Otherwise the
            // dialog's default back behaviour runs.
            if (!this@LargeDialogFragment.handleBackPress()) {
                super.onBackPressed()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dialog = dialog
        // Only a LargeDialog gets the call, because onConfigurationChanged is declared on that
        // class.
        if (dialog is LargeDialog) {
            dialog.onConfigurationChanged(newConfig)
        }
    }
}
