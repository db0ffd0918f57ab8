/*
 * Maps a documents cursor row to a DocEntity, reading columns by name; every value passes through
 * requireField with its column name.
 */
package com.norvino.skydoc.database.documents.rowparsers

import android.database.Cursor
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.NAME
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.TYPE_NAME
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.TYPE_UUID
import com.norvino.skydoc.database.documents.DocumentsDatabaseHelper.Companion.UUID
import com.norvino.skydoc.database.documents.entity.DocEntity
import com.norvino.skydoc.extensions.sqlite.get
import com.norvino.skydoc.extensions.sqlite.requireField
import com.norvino.skydoc.models.documents.DocType
import com.norvino.skydoc.models.sqlite.CursorRowParser

class DocumentRowParser : CursorRowParser<DocEntity> {
    override fun parseRow(cursor: Cursor): DocEntity {
        // TYPE_UUID and TYPE_NAME are stored flat in the documents table and recombined here into
        // a DocType, with requireField applied to both even though the schema declares them as
        // nullable TEXT.
        return DocEntity(
            cursor[UUID]?.asString().requireField(UUID),
            cursor[NAME]?.asString().requireField(NAME),
            DocType(
                cursor[TYPE_UUID]?.asString().requireField(TYPE_UUID),
                cursor[TYPE_NAME]?.asString().requireField(TYPE_NAME))
        )
    }
}
