/*
 * Defines the local SQLite schema for one user table and one device table on top of Anko's
 * ManagedSQLiteOpenHelper. The companion object holds the database name, the version and every
 * column name. The row parsers read cursors by these same constants, so renaming a column here
 * changes what they look up. onCreate builds both tables. onUpgrade has an empty body, so moving
 * to a new version leaves the existing tables as they are.
 */
package com.norvino.skydoc.database.user

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.NOT_NULL
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.UNIQUE
import org.jetbrains.anko.db.createTable

class UserDatabaseHelper(context: Context)
	: ManagedSQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

	companion object {
		private const val DATABASE_NAME = "user_db"
		private const val DATABASE_VERSION = 1

		const val TABLE_USER = "user"
		/**
		 * The user key column is literally named "name" but is declared INTEGER, and UserRowParser
		 * reads it back with asInt.
		 */
		const val USER_ID = "name"
		const val USERNAME = "username"
		const val EMAIL = "email"
		const val FIRST_NAME = "firstName"
		const val LAST_NAME = "lastName"

		const val COMPANY_ID = "company_id"
		const val COMPANY_NAME = "company_name"
		const val COMPANY_FULL_NAME = "company_full_name"
		const val COMPANY_EMAIL = "company_email"

		/**
		 * The device limit is stored on the user row, not in the device table.
		 */
		const val MAX_DEVICE = "max_devices"

		const val TABLE_DEVICE = "device"
		const val ID = "id"
		const val MODEL = "model"
		const val DEVICE_ID = "deviceId"
		const val PLATFORM = "platform"
		/**
		 * Holds a list of applications flattened into one comma-separated TEXT value, which
		 * DeviceRowParser splits again on ','.
		 */
		const val APPLICATIONS = "applications"
	}

	override fun onCreate(db: SQLiteDatabase) {
		createTableUser(db)
		createTableDevice(db)
	}

	private fun createTableUser(db: SQLiteDatabase){
		// The true argument makes the table creation conditional, so it is skipped without error
		// if a table with this name already exists.
		db.createTable(TABLE_USER, true,
				USER_ID to INTEGER + PRIMARY_KEY + UNIQUE + NOT_NULL,
				USERNAME to TEXT,
				EMAIL to TEXT,
				FIRST_NAME to TEXT,
				LAST_NAME to TEXT,
				COMPANY_ID to INTEGER,
				COMPANY_NAME to TEXT,
				COMPANY_FULL_NAME to TEXT,
				COMPANY_EMAIL to TEXT,
				MAX_DEVICE to INTEGER
		)
	}

	private fun createTableDevice(db: SQLiteDatabase){
		db.createTable(TABLE_DEVICE, true,
				ID to INTEGER + PRIMARY_KEY + UNIQUE + NOT_NULL,
				MODEL to TEXT,
				DEVICE_ID to TEXT,
				PLATFORM to TEXT,
				APPLICATIONS to TEXT)
	}

	override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

	}

}
