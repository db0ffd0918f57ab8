/*
 * Small screen helpers: tablet versus phone from the smallest screen width, dp-to-pixel conversion
 * and display height.
 */
package com.norvino.skydoc.dagger.utils

import android.content.Context
import android.content.res.Resources

class DisplayUtils(context: Context) {

    companion object {
        private const val TABLET_MIN_WIDTH_DP = 600

        /**
         * A tablet is a screen whose smallest side is at least 600dp.
         */
        fun isTablet(context: Context?): Boolean =
            context != null && context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

        /**
         * A null context counts as a phone, because isTablet returns false for it.
         */
        fun isPhone(context: Context?): Boolean = !isTablet(context)

        /**
         * Uses the system density and truncates the result: at density 2.75, 10dp is 27.5 and
         * becomes 27px.
         */
        fun convertDpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        fun getDisplayHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
    }
}
