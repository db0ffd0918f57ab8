/*
 * Builds a dialog with no title bar whose window is stretched to the whole screen and painted with
 * the app's content background colour once the dialog is created.
 */
package com.norvino.skydoc.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat

import com.norvino.skydoc.R

/**
 * A dialog without a title that fills the screen on the content background.
 */
open class FullScreenDialog : Dialog {

    constructor(context: Context) : super(context)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) :
        super(context, cancelable, cancelListener)

    /**
     * Runs after the Dialog constructor and before any content is set, which requestWindowFeature
     * requires.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate, so it replaces the window background and size from the
        // dialog theme.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.contentBackground)))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
