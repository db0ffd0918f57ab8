/*
 * A base dialog fragment shown as a side panel. On tablets the window has a fixed width and full
 * height, is pinned to the top end edge, dims the content behind it and slides in from the side.
 * On other devices it fills the screen and slides up and down. The dialog from onCreateDialog
 * sends back presses to the fragment's handleBackPress first, and setupDialog chooses the layout.
 */
package com.norvino.skydoc.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window

import com.norvino.skydoc.R
import com.norvino.skydoc.base.BaseDialogFragment
import com.norvino.skydoc.dagger.utils.DisplayUtils

abstract class SidePanelFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(context, R.style.LeftToRightDialog) {
            override fun onBackPressed() {
                if (!this@SidePanelFragment.handleBackPress()) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun setupDialog(dialog: Dialog) {
        val window = dialog.window
        // Without a window there is nothing to size, so the dialog keeps its theme defaults.
        if (window != null) {
            if (DisplayUtils.isTablet(window.context)) {
                val width = resources.getDimension(R.dimen.side_panel_width).toInt()
                window.setLayout(width, MATCH_PARENT)
                // END resolves to the right edge in left-to-right layouts and the left edge in
                // right-to-left ones.
                window.setGravity(Gravity.TOP or Gravity.END)
                // A dim amount runs from 0 (no dim) to 1 (fully dark), so 0.4 darkens the content
                // behind by 40%.
                window.setDimAmount(.4f)
                window.setWindowAnimations(R.style.SlideLeftToRightAnimation)
            } else {
                setFullScreen(window)
            }
        }
    }

    private fun setFullScreen(window: Window) {
        window.setLayout(MATCH_PARENT, MATCH_PARENT)
        window.setWindowAnimations(R.style.SlideUpDownAnimation)
    }
}
