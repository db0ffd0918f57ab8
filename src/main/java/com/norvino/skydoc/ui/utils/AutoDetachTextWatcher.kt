/*
 * Wraps an EditText and forwards its attach, detach and focus changes to one optional callback as
 * a Boolean: attaching and detaching both report false, and focus changes report the new focus
 * state.
 */
package com.norvino.skydoc.ui.utils

import android.view.View
import android.widget.EditText

/**
 * 自动删除的文本监视器
 * @property editText 被监视的文本
 */
open class AutoDetachTextWatcher(val editText: EditText) {

    /**
     * Only one callback is held, so a later setDetachListener call replaces the earlier one.
     */
    private var detachListener: ((hasFocus: Boolean) -> Unit)? = null

    private val stateChangeListener = object:View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(view: View) {
            notifyDetachListener(false)
        }

        override fun onViewAttachedToWindow(view: View) {
            notifyDetachListener(false)
        }
    }

    private var isFocused = false

    init {
        editText.addOnAttachStateChangeListener(stateChangeListener)
        // Assigning onFocusChangeListener replaces any focus listener the EditText already had.
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> notifyDetachListener(hasFocus)}
    }

    fun setDetachListener(block: (hasFocus: Boolean) -> Unit) {
        detachListener = block
    }

    private fun notifyDetachListener(hasFocus: Boolean) {
        isFocused = hasFocus
        detachListener?.invoke(hasFocus)
    }


}
