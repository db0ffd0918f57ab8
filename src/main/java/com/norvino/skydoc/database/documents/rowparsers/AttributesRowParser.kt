/*
 * Maps an attributes cursor row to an AttributesEntity, reading each column by name and passing
 * every value through requireField with that column's name.
 */
package com.norvino.skydoc.database.documents.rowparsers

import android.database.Cursor
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.BOOKMARKS
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.FILE_UUID
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.IS_LOADED
import com.norvino.skydoc.database.documents.entity.AttributesEntity
import com.norvino.skydoc.extensions.sqlite.get
import com.norvino.skydoc.extensions.sqlite.requireField
import com.norvino.skydoc.models.sqlite.CursorRowParser

class AttributesRowParser : CursorRowParser<AttributesEntity> {

    override fun parseRow(cursor: Cursor): AttributesEntity {
        // The bookmarks text is split on commas and empty pieces are dropped, so "3,17," gives [3,
        // 17] and "" gives an empty list; a piece such as " 4" makes toInt throw
        // NumberFormatException.
        return AttributesEntity(
            cursor[FILE_UUID]?.asString().requireField(FILE_UUID),
            cursor[IS_LOADED]?.asBoolean().requireField(IS_LOADED),
            // bookmarks are stored as a comma-separated list of page numbers
            cursor[BOOKMARKS]?.asString().requireField(BOOKMARKS).split(',').filter { it.isNotEmpty() }.map { it.toInt() }
        )
    }
}
