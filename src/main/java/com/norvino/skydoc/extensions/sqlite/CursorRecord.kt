/*
 * Wraps one column of a cursor's current row and reads it as a boolean, a nullable number or a
 * string.
 */
package com.norvino.skydoc.extensions.sqlite

import android.database.Cursor

class CursorRecord(private val cursor: Cursor, private val columnIndex: Int) {

    fun asBoolean(): Boolean {
        // Any value above zero counts as true, so 0 and negative values read as false.
        return cursor.getInt(columnIndex) > 0
    }

    fun asLong(): Long? {
        return if (cursor.isNull(columnIndex)) {
            null
        } else cursor.getLong(columnIndex)
    }

    fun asInt(): Int? {
        return if (cursor.isNull(columnIndex)) {
            null
        } else cursor.getInt(columnIndex)
    }

    fun asString(): String? {
        return cursor.getString(columnIndex)
    }

}
