/*
 * Defines the local SQLite schema for documents. onCreate builds four tables that chain by uuid:
 * documents to parts through document_uuid, parts to files through part_uuid, and files to one
 * attributes row through file_uuid. The row parsers read rows back by these column-name constants,
 * so renaming one changes both the schema and every parser that reads it.
 */
package com.norvino.skydoc.database.documents

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.NOT_NULL
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.UNIQUE
import org.jetbrains.anko.db.createTable

class DocumentsDatabaseHelper(context: Context) :
    ManagedSQLiteOpenHelper(context, DATABASE_NAME, version = DATABASE_VERSION) {

    companion object {

        private const val DATABASE_NAME = "documents_db"

        /**
         * UUID and NAME are reused as column names in several tables.
         */
        const val TABLE_DOCUMENTS = "documents"
        const val UUID = "uuid"
        const val NAME = "name"
        const val TYPE_UUID = "type_uuid"
        const val TYPE_NAME = "type_name"

        const val TABLE_PARTS = "parts"
        const val DOCUMENT_UUID = "document_uuid"

        const val TABLE_FILES = "files"
        const val PART_UUID = "part_uuid"
        const val EXTENSION = "extension"
        const val SIZE = "size"
        const val START_DATE = "start_date"
        const val END_DATE = "end_date"

        const val TABLE_ATTRIBUTES = "attributes"
        const val FILE_UUID = "file_uuid"
        const val IS_LOADED = "is_loaded"
        const val BOOKMARKS = "bookmarks"

        /**
         * onCreate runs only when the database file does not exist yet; a higher version makes
         * SQLiteOpenHelper call onUpgrade instead.
         */
        private const val DATABASE_VERSION = 1
    }

    override fun onCreate(db: SQLiteDatabase) {
        createTableDocuments(db)
        createTableParts(db)
        createTableFiles(db)
        createTableAttributes(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    private fun createTableDocuments(db: SQLiteDatabase) {
        // true means CREATE TABLE IF NOT EXISTS, so a repeated call leaves an existing table
        // untouched; the links between tables are plain TEXT columns with no declared foreign
        // keys.
        db.createTable(TABLE_DOCUMENTS, true,
            UUID to TEXT.plus(PRIMARY_KEY).plus(UNIQUE).plus(NOT_NULL),
            NAME to TEXT,
            TYPE_UUID to TEXT,
            TYPE_NAME to TEXT
        )
    }

    private fun createTableParts(db: SQLiteDatabase) {
        db.createTable(TABLE_PARTS, true,
            UUID to TEXT.plus(PRIMARY_KEY).plus(UNIQUE).plus(NOT_NULL),
            DOCUMENT_UUID to TEXT,
            NAME to TEXT
        )
    }

    private fun createTableFiles(db: SQLiteDatabase) {
        db.createTable(TABLE_FILES, true,
            UUID to TEXT.plus(PRIMARY_KEY).plus(UNIQUE).plus(NOT_NULL),
            PART_UUID to TEXT,
            NAME to TEXT,
            EXTENSION to TEXT,
            SIZE to INTEGER,
            START_DATE to TEXT,
            END_DATE to TEXT
        )
    }

    private fun createTableAttributes(db: SQLiteDatabase) {
        db.createTable(TABLE_ATTRIBUTES, true,
            FILE_UUID to TEXT.plus(PRIMARY_KEY).plus(UNIQUE).plus(NOT_NULL),
            IS_LOADED to INTEGER,
            BOOKMARKS to TEXT
        )
    }
}
