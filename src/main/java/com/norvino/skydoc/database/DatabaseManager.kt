/*
 * Contract for a holder of an SQLiteDatabase that callers can later close.
 */
package com.norvino.skydoc.database

import android.database.sqlite.SQLiteDatabase

interface DatabaseManager {

    val db: SQLiteDatabase?

    fun closeDatabase()

}
