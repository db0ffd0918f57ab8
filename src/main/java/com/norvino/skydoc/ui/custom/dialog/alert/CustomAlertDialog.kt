/*
 * Wraps AppCompat's AlertDialog.Builder so callers can chain calls and pass Kotlin lambdas for
 * buttons and dismissal. Each setter forwards to the wrapped builder and returns the same Builder,
 * and create or show ends the chain. The outer class has a private constructor and only holds
 * Builder.
 */
package com.norvino.skydoc.ui.custom.dialog.alert

import android.content.Context
import android.content.DialogInterface

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

/**
 * An AlertDialog built with the given theme; button listeners are Kotlin functions.
 */
class CustomAlertDialog private constructor() {

    class Builder(context: Context?, @StyleRes styleRes: Int) {
        /**
         * The context is asserted non-null, so a null context throws NullPointerException when the
         * Builder is constructed, not when the dialog is shown.
         */
        private val builder = AlertDialog.Builder(context!!, styleRes)

        fun setTitle(@StringRes title: Int) = apply { builder.setTitle(title) }

        fun setTitle(title: String) = apply { builder.setTitle(title) }

        fun setMessage(@StringRes message: Int) = apply { builder.setMessage(message) }

        fun setMessage(message: String) = apply { builder.setMessage(message) }

        fun setCancelable(cancelable: Boolean) = apply { builder.setCancelable(cancelable) }

        /**
         * A null listener becomes a null OnClickListener, so the button still appears and a click
         * only does what AlertDialog does by default.
         */
        fun setPositiveButton(@StringRes text: Int, listener: ((DialogInterface, Int) -> Unit)?) =
            apply { builder.setPositiveButton(text, listener?.let { DialogInterface.OnClickListener(it) }) }

        fun setNeutralButton(@StringRes text: Int, listener: ((DialogInterface, Int) -> Unit)?) =
            apply { builder.setNeutralButton(text, listener?.let { DialogInterface.OnClickListener(it) }) }

        fun setNegativeButton(@StringRes text: Int, listener: ((DialogInterface, Int) -> Unit)?) =
            apply { builder.setNegativeButton(text, listener?.let { DialogInterface.OnClickListener(it) }) }

        fun setOnDismissListener(listener: (DialogInterface) -> Unit) =
            apply { builder.setOnDismissListener(listener) }

        fun create(): AlertDialog = builder.create()

        fun show(): AlertDialog = builder.show()
    }
}
