package com.norvino.skydoc.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Material's bottom sheet behavior, set in layouts by its class name (app:layout_behavior).
 * State 6 is the half-expanded state.
 */
class CustomBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    /** Kotlin name of Material's getSkipCollapsed/setSkipCollapsed. */
    var isSkipCollapsed: Boolean
        get() = skipCollapsed
        /**
         * Without the rename this setter would compile to setSkipCollapsed and clash with
         * Material's method of that name.
         */
        @JvmName("updateSkipCollapsed") set(value) {
            skipCollapsed = value
        }

    /** A sheet that skips its collapsed state opens expanded when asked to collapse. */
    override fun setState(state: Int) =
        super.setState(if (state == STATE_COLLAPSED && skipCollapsed) STATE_EXPANDED else state)

    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): CustomBottomSheetBehavior<V> {
            // Throws IllegalArgumentException, not null, for a view outside a CoordinatorLayout or
            // one with another behavior.
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? CustomBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with CustomBottomSheetBehavior")
        }
    }
}
