/*
 * Cursor and database helpers: named column lookup, single-row and multi-row parsing through a
 * CursorRowParser (also reachable from Anko select builders), quoted SQL value lists, null checks
 * for required fields and boolean-to-integer conversion.
 */
package com.norvino.skydoc.extensions.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

import com.norvino.skydoc.models.sqlite.CursorRowParser

import org.jetbrains.anko.db.SelectQueryBuilder

/**
 * Yields null rather than a record when the cursor has no such column, which getColumnIndex
 * signals with -1.
 */
operator fun Cursor.get(columnName: String): CursorRecord? {
    val columnIndex = getColumnIndex(columnName)
    return if (columnIndex != -1) {
        CursorRecord(this, columnIndex)
    } else {
        null
    }
}

fun SQLiteDatabase.truncate(tableName: String): Int {
    return delete(tableName, null, null)
}

/**
 * More than one row throws, an empty cursor yields null, and otherwise the cursor is moved to its
 * first row before parsing.
 */
fun <T> Cursor.parseRow(parser: CursorRowParser<T>): T? {
    if (this.count > 1) {
        throw SQLiteException("parseSingle accepts only cursors with getCount() == 1 or empty cursors")
    }

    if (this.count == 0) {
        return null
    }

    this.moveToFirst()

    return parser.parseRow(this)
}

fun <T> Cursor.parseRows(parser: CursorRowParser<T>): List<T> {
    val result = ArrayList<T>()
    // Starts from the cursor's current position, so a fresh cursor sitting at -1 is read from row
    // 0.
    while (this.moveToNext()) {
        try {
            result.add(parser.parseRow(this))
        } catch (e: Exception) {
            // rows that fail to parse are skipped
        }
    }
    return result
}

fun <T> SelectQueryBuilder.parseRow(parser: CursorRowParser<T>): T? {
    return exec { parseRow(parser) }
}

fun <T> SelectQueryBuilder.parseRows(parser: CursorRowParser<T>): List<T> {
    return exec { parseRows(parser) }
}

/**
 * Quotes each value and doubles any embedded single quote, so [a, b'c] becomes ('a', 'b''c').
 */
fun Iterable<String>.toValuesString(): String {
    return joinToString(
        prefix = "(",
        postfix = ")",
        transform = { "'${it.replace("'", "''")}'" }
    )
}


/**
 * Returns the receiver unchanged when it is non-null, and otherwise throws RequiredFieldException
 * naming fieldName.
 */
fun <T : Any> T?.requireField(fieldName: String): T {
    return if (this == null) {
        throw RequiredFieldException(fieldName)
    } else {
        this
    }
}

@JvmName("requireFieldOf")
fun <T : Any> requireField(value: T?, fieldName: String): T = value.requireField(fieldName)

const val SQL_TYPE_FALSE = 0
const val SQL_TYPE_TRUE = 1

fun Boolean.toSqlBoolean(): Int {
    return if (this) SQL_TYPE_TRUE else SQL_TYPE_FALSE
}
