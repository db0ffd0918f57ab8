/*
 * Reports errors to Firebase Crashlytics as recorded non-fatal exceptions.
 */
package com.norvino.skydoc.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Logger {

    private const val TAG = "SkyDocApp"

    fun logError(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
