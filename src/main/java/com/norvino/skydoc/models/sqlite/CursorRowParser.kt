package com.norvino.skydoc.models.sqlite

import android.database.Cursor

/**
 * Builds one object from the row the cursor is positioned on.
 */
interface CursorRowParser<T> {
    /**
     * The cursor must already be on a valid row when this is called.
     */
    fun parseRow(cursor: Cursor): T
}
