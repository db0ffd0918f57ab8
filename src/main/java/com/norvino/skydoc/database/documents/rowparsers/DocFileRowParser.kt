/*
 * Maps a files cursor row to a FileEntity, reading each column by name and passing the non-null
 * values through requireField with the column name.
 */
package com.norvino.skydoc.database.documents.rowparsers

import android.database.Cursor
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.END_DATE
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.EXTENSION
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.NAME
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.PART_UUID
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.SIZE
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.START_DATE
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.UUID
import com.norvino.skydoc.database.documents.entity.FileEntity
import com.norvino.skydoc.extensions.sqlite.get
import com.norvino.skydoc.extensions.sqlite.requireField
import com.norvino.skydoc.models.sqlite.CursorRowParser
import com.norvino.skydoc.utils.JsonUtils

class DocFileRowParser : CursorRowParser<FileEntity> {
    override fun parseRow(cursor: Cursor): FileEntity {
        // The start date goes through requireField twice: once for the stored text and once for
        // the Date that JsonUtils.parseDate returns from it. The end date goes through let, so a
        // null column gives a null endDate without calling parseDate. Size comes from an INTEGER
        // column read as Long.
        return FileEntity(
            cursor[UUID]?.asString().requireField(UUID),
            cursor[PART_UUID]?.asString().requireField(PART_UUID),
            cursor[NAME]?.asString().requireField(NAME),
            cursor[EXTENSION]?.asString().requireField(EXTENSION),
            cursor[SIZE]?.asLong().requireField(SIZE),
            JsonUtils.parseDate(
                cursor[START_DATE]?.asString()
                    .requireField(START_DATE))
                .requireField(START_DATE),
            cursor[END_DATE]?.asString()?.let { JsonUtils.parseDate(it) }
        )
    }
}
