/*
 * Passes text edits to block only when they follow a touch on the field, and passes null for empty
 * text. A touch ending in ACTION_UP marks the following changes as user input. Losing focus,
 * attaching or detaching clears that mark. Text written while an AutoCompleteTextView fills in a
 * completion is skipped.
 */
package com.norvino.skydoc.ui.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText

/**
 *  用户输入事件检测
 */
class UserInputDetector(editText: EditText, private val block: (text: String?)->Unit): AutoDetachTextWatcher(editText) {

    /**
     * 是否为用户输入的值
     */
    var isUserChanged = false
        private set

    private var autoCompleteTextView: AutoCompleteTextView? = null

    private val touchListener = View.OnTouchListener { _, event ->
        isUserChanged = MotionEvent.ACTION_UP == event.action
        // Returning false leaves the touch unconsumed, so the EditText still handles it as usual.
        false
    }

    private val textChangedListener = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (autoCompleteTextView?.isPerformingCompletion == true) {
                return
            }

            if (isUserChanged) {
                val text = s.toString()
                // Clearing the field, for example, calls block(null) and not block("").
                block(if (text.isEmpty()) null else text)
            }
        }
    }

    /**
     * 移掉文本监控器
     */
    fun removeTextWatcher() {
        editText.removeTextChangedListener(textChangedListener)
    }

    init {
        // The cast gives null for a plain EditText, so the completion check above never returns
        // early.
        autoCompleteTextView = editText as? AutoCompleteTextView
        setDetachListener {
            if (!it) {
                isUserChanged = false
            }
        }
        // setOnTouchListener replaces any touch listener already set on the field.
        editText.setOnTouchListener(touchListener)
        editText.addTextChangedListener(textChangedListener)
    }

}
