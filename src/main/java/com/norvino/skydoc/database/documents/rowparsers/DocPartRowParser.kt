/*
 * Maps a parts cursor row to a PartEntity; all three columns go through requireField with their
 * names, even the name column, which the schema lets be null.
 */
package com.norvino.skydoc.database.documents.rowparsers

import android.database.Cursor
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.DOCUMENT_UUID
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.NAME
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.UUID
import com.norvino.skydoc.database.documents.entity.PartEntity
import com.norvino.skydoc.extensions.sqlite.get
import com.norvino.skydoc.extensions.sqlite.requireField
import com.norvino.skydoc.models.sqlite.CursorRowParser

class DocPartRowParser : CursorRowParser<PartEntity> {
    override fun parseRow(cursor: Cursor): PartEntity {
        // UUID and NAME are the same column names used in the documents and files tables.
        return PartEntity(
            cursor[UUID]?.asString().requireField(UUID),
            cursor[DOCUMENT_UUID]?.asString().requireField(DOCUMENT_UUID),
            cursor[NAME]?.asString().requireField(NAME))
    }
}
