// Stand-in for the parts of Anko's SQLite helpers (org.jetbrains.anko.db) that this app calls, written for
// this project: the queries run for real through android.database.sqlite.
package org.jetbrains.anko.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

abstract class ManagedSQLiteOpenHelper(
    context: Context, name: String?, factory: SQLiteDatabase.CursorFactory? = null, version: Int = 1
) : SQLiteOpenHelper(context, name, factory, version)

class SqlType(val definition: String) {
    operator fun plus(modifier: SqlTypeModifier) = SqlType("$definition ${modifier.modifier}")
}

class SqlTypeModifier(val modifier: String)

val INTEGER = SqlType("INTEGER")
val TEXT = SqlType("TEXT")
val PRIMARY_KEY = SqlTypeModifier("PRIMARY KEY")
val UNIQUE = SqlTypeModifier("UNIQUE")
val NOT_NULL = SqlTypeModifier("NOT NULL")

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val exists = if (ifNotExists) "IF NOT EXISTS " else ""
    val definitions = columns.joinToString { "`${it.first}` ${it.second.definition}" }
    execSQL("CREATE TABLE $exists`$tableName` ($definitions)")
}

/**
 * Unmatched value types, Byte and Short included, become their toString() text here, whereas Anko
 * stores Byte and Short as numbers and throws on other unsupported types.
 */
private fun Array<out Pair<String, Any?>>.toContentValues() = ContentValues().also { values ->
    forEach { (key, value) ->
        when (value) {
            null -> values.putNull(key)
            is Boolean -> values.put(key, if (value) 1 else 0)
            is Int -> values.put(key, value)
            is Long -> values.put(key, value)
            is Double -> values.put(key, value)
            is Float -> values.put(key, value)
            is ByteArray -> values.put(key, value)
            else -> values.put(key, value.toString())
        }
    }
}

fun SQLiteDatabase.replace(tableName: String, vararg values: Pair<String, Any?>): Long =
    replace(tableName, null, values.toContentValues())

fun SQLiteDatabase.select(tableName: String) = SelectQueryBuilder(this, tableName)

fun SQLiteDatabase.update(tableName: String, vararg values: Pair<String, Any?>) = UpdateQueryBuilder(this, tableName, values)

class SelectQueryBuilder(private val db: SQLiteDatabase, private val tableName: String) {
    private var selection: String? = null
    private var selectionArgs: Array<out String>? = null
    private var limit: String? = null

    // A second where call here replaces the first selection, whereas Anko throws once a selection
    // has already been applied.
    fun whereArgs(select: String) = apply { selection = select; selectionArgs = null }

    fun whereSimple(select: String, vararg args: String) = apply { selection = select; selectionArgs = args }

    fun limit(count: Int) = apply { limit = count.toString() }

    fun <T> exec(f: Cursor.() -> T): T =
        db.query(tableName, null, selection, selectionArgs, null, null, null, limit).use { it.f() }
}

class UpdateQueryBuilder(
    private val db: SQLiteDatabase, private val tableName: String, private val values: Array<out Pair<String, Any?>>
) {
    private var selection: String? = null
    private var selectionArgs: Array<out String>? = null

    fun whereSimple(select: String, vararg args: String) = apply { selection = select; selectionArgs = args }

    fun exec(): Int = db.update(tableName, values.toContentValues(), selection, selectionArgs)
}
