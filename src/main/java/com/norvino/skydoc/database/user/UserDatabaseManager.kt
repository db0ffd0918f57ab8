/*
 * Implements DatabaseManager for the user database by creating UserDatabaseHelper lazily on the
 * first access to db, then reusing it.
 */
package com.norvino.skydoc.database.user

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.norvino.skydoc.database.DatabaseManager

class UserDatabaseManager(private val context: Context) : DatabaseManager {

	private var dbHelper: UserDatabaseHelper? = null

	override val db: SQLiteDatabase
		get() = getDatabase()

	private fun getDatabase(): SQLiteDatabase {
		if (dbHelper == null) {
			dbHelper = UserDatabaseHelper(context)
		}
		// Each read of db asks the helper for a writable database rather than caching the returned
		// handle.
		return this.dbHelper!!.writableDatabase
	}

	override fun closeDatabase() {
		// Exceptions from close are caught and dropped, and dbHelper keeps its reference, so a
		// later db access reuses the same helper.
		try {
			dbHelper?.close()
		} catch (e: Exception) {
		}

	}
}
