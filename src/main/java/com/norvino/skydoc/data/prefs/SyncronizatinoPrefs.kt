/*
 * Keeps one value in a private SharedPreferences file: the wall-clock time of the last sync.
 */
package com.norvino.skydoc.data.prefs

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

class SyncronizatinoPrefs @Inject constructor(context: Context) {

    private val prefs =
        context.getSharedPreferences(LAST_UPDATE_TIME, Context.MODE_PRIVATE)

    /**
     * Returns 0 when no sync has been recorded.
     */
    fun getLastSyncTimeStamp() = prefs.getLong(LAST_SYNC_TIME_STAMP, 0L)

    fun setLastSyncTimeStamp() {
        // apply() writes to disk asynchronously, but later reads see the new value at once.
        prefs.edit().putLong(LAST_SYNC_TIME_STAMP, System.currentTimeMillis()).apply()
    }

    companion object {
        private val LAST_UPDATE_TIME = "last_update_time"
        private val LAST_SYNC_TIME_STAMP = "last_update_time"
    }
}
