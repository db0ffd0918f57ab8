/*
 * Gives SQLite data sources a database read from the manager on each access.
 */
package com.norvino.skydoc.data

import com.norvino.skydoc.database.DatabaseManager

abstract class SqliteLocalSource(
    private val databaseManager: DatabaseManager
) {
    protected val db
        get() = databaseManager.db
}
