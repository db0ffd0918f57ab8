/*
 * A full-screen dialog that slides up and down, and that DisplayUtils sizes differently on devices
 * it does not report as phones. On those devices onCreate sets the status bar color and a
 * transparent background, then sizes the window to a fixed width and a height that depends on
 * orientation. onConfigurationChanged is not a Dialog override, so LargeDialogFragment calls it
 * directly to run the same sizing for the new configuration. Both paths read dimensions through
 * the context's resources and change the dialog's current window.
 */
package com.norvino.skydoc.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle

import com.norvino.skydoc.R
import com.norvino.skydoc.dagger.utils.DisplayUtils

open class LargeDialog : FullScreenDialog {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(
        context,
        cancelable,
        cancelListener,
    ) {
    }

    private val resources: Resources
        get() = context.resources

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no window, this skips all styling, including the animation.
        window?.let {
            it.attributes.windowAnimations = R.style.SlideUpDownAnimation
            if (!DisplayUtils.isPhone(it.context)) {
                // setStatusBarColor exists only from API 21 (LOLLIPOP), so older devices keep
                // their default status bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    it.setStatusBarColor(resources.getColor(R.color.statusBarColor))
                }
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setupLayout(resources.configuration)
            }
        }
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        setupLayout(newConfig)
    }

    private fun setupLayout(config: Configuration) {
        // Copies the window into a local variable so the null check holds for the rest of the
        // method.
        val window = window
        if (window != null) {
            val width = resources.getDimension(R.dimen.dialog_width).toInt()
            val maxHeight = DisplayUtils.getDisplayHeight(window.context)
            // In portrait the height is 80% of the display height, so 2000 px gives 1600. In
            // landscape the height is the display height minus 48 dp converted to pixels.
            val height =
                if ((config.orientation == Configuration.ORIENTATION_PORTRAIT)) (maxHeight * 0.8f).toInt() else (maxHeight - DisplayUtils.convertDpToPx(
                    48f,
                ))
            window.setLayout(width, height)
        }
    }
}
