package com.norvino.skydoc.extensions.android

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.NestedScrollingChild

/**
 * Установить видимость
 *
 * @param visible отображать
 */
fun View.setVisible(visible: Boolean) {
    // INVISIBLE keeps the view's space in the layout; the Gone variant below frees it.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Установить видимость
 *
 * @param visible отображать
 */
fun View.setVisibleOrGone(visible: Boolean) {
    // GONE removes the view from layout, so its siblings can move into the freed space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Найти первый прокручиваемый view (сам view или вложенный)
 */
fun findScrollingChild(view: View): View? {
    // Depth first, in child order, so the first scrollable match found is returned, including the
    // view itself.
    if (view is NestedScrollingChild) {
        return view
    }

    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            // The recursion goes as deep as the view tree.
            val result = findScrollingChild(view.getChildAt(i))
            if (result != null) return result
        }
    }

    // Null when neither the view nor any descendant implements NestedScrollingChild.
    return null
}

/**
 * Показать индикаторы прокрутки, если view можно прокрутить в соответствующую сторону
 */
fun manageScrollIndicators(v: View, upIndicator: View?, downIndicator: View?) {
    // -1 checks scrolling up and 1 checks scrolling down.
    upIndicator?.visibility = if (v.canScrollVertically(-1)) View.VISIBLE else View.GONE
    // A view that cannot scroll either way hides both indicators.
    downIndicator?.visibility = if (v.canScrollVertically(1)) View.VISIBLE else View.GONE
}

/**
 * Поднять view над клавиатурой
 *
 * @param keyboardHeight высота клавиатуры
 */
fun View.pushAboveKeyboard(keyboardHeight: Int) {
    // After the call, loc[0] is the x and loc[1] is the y of the view's top-left corner in screen
    // coordinates.
    val loc = IntArray(2)
    getLocationOnScreen(loc)

    val layoutParams = layoutParams
    // A height of 0 means the keyboard is hidden, so the view fills its parent again.
    layoutParams.height = if (keyboardHeight == 0) {
        // This also undoes an earlier push once the keyboard is gone.
        ViewGroup.LayoutParams.MATCH_PARENT
    } else {
        // The height runs from the view's top on screen to the keyboard value, e.g. 1200 - 300 =
        // 900.
        keyboardHeight - loc[1]
    }

    // The changed height takes effect only once the params are set back on the view and a layout
    // pass runs.
    this.layoutParams = layoutParams
    requestLayout()
}

/**
 * Показать клавиатуру
 *
 * @param showFlags флаги вывода
 */
fun View.showKeyboard(showFlags: Int = InputMethodManager.SHOW_IMPLICIT) {
    // Focus is requested before the input request is sent, which the input method needs.
    requestFocus()

    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(this, showFlags)
}

/**
 * Скрыть клавиатуру
 *
 * @param hideFlag флаг
 */
fun View.hideKeyboard(hideFlag: Int = InputMethodManager.HIDE_IMPLICIT_ONLY) {
    // Focus is dropped before the keyboard is hidden; the window token must be present for the
    // hide call to act.
    clearFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, hideFlag)
}
