/*
 * Opens the documents database lazily: the first db read builds the helper, and every read returns
 * that helper's writable database.
 */
package com.norvino.skydoc.database.documents

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.norvino.skydoc.database.DatabaseManager

class DocumentsDatabaseManager(private val context: Context) : DatabaseManager {

    private var dbHelper: DocumentsDatabaseHelper? = null

    override val db: SQLiteDatabase get() {
        return database
    }

    override fun closeDatabase() {
        // Does nothing before the first db read; any exception from close is discarded, and a
        // later db read reopens through the kept helper.
        try {
            dbHelper?.close()
        }
        catch (e: Exception) {}
    }

    private val database: SQLiteDatabase
        get() {
            if (dbHelper == null) {
                dbHelper = DocumentsDatabaseHelper(context)
            }

            return dbHelper!!.writableDatabase
        }
}
