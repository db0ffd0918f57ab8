/*
 * Stores document parts in the "parts" table and joins each part with its files from
 * docFileLocalDataSource. Saving writes the part row first, then hands the part's files to the
 * file source under the part uuid. Reading loads part rows and attaches files looked up by that
 * same part uuid. Truncating clears the parts table and then the file store, so the two are
 * emptied together. When db is null, reads return empty results and part-row writes are skipped,
 * but files are still passed to the file source.
 */
package com.norvino.skydoc.data.documents.local

import com.norvino.skydoc.data.SqliteLocalSource
import com.norvino.skydoc.database.DatabaseManager
import com.norvino.skydoc.database.documents.entity.PartEntity
import com.norvino.skydoc.database.documents.rowparsers.DocPartRowParser
import com.norvino.skydoc.extensions.sqlite.parseRows
import com.norvino.skydoc.extensions.sqlite.truncate
import com.norvino.skydoc.models.documents.DocFile
import com.norvino.skydoc.models.documents.DocPart
import org.jetbrains.anko.db.replace
import org.jetbrains.anko.db.select

class DocPartLocalDataSourceImpl(
    databaseManager: DatabaseManager
    , private val docFileLocalDataSource: DocFileLocalDataSource
) : SqliteLocalSource(databaseManager), DocPartLocalDataSource {

    private val rowParser: DocPartRowParser by lazy { DocPartRowParser() }

    /**
     * Each part is written on its own, in list order, and an empty list writes nothing.
     */
    override fun save(docUuid: String, parts: List<DocPart>) {
        parts.forEach {
            save(docUuid, it)
        }
    }

    override fun getAll(): Map<String, List<DocPart>> {
        return db
            ?.select("parts")
            ?.parseRows(rowParser)
            ?.let { partEntities ->
                val all = docFileLocalDataSource.getAll()
                // For example, rows p1 and p2 with docUuid A and p3 with docUuid B give {A: [p1,
                // p2], B: [p3]}, and a part with no stored files gets an empty list.
                partEntities.groupBy { it.docUuid }
                    .mapValues { (_, value) ->
                        value.map { partEntity ->
                            buildDocPart(partEntity, all[partEntity.uuid] ?: emptyList())
                        }
                    }
            } ?: emptyMap()
    }

    override fun get(docUuid: String): List<DocPart> {
        return db
            ?.select("parts")
            ?.whereSimple("document_uuid = ?", docUuid)
            ?.parseRows(rowParser)
            ?.let { partEntities ->
                val all = docFileLocalDataSource.get(partEntities.map { it.uuid }.toSet())
                partEntities.map { partEntity -> buildDocPart(partEntity, all[partEntity.uuid] ?: emptyList()) }
            } ?: emptyList()
    }

    override fun truncate() {
        db?.truncate("parts")
        docFileLocalDataSource.truncate()
    }

    private fun save(docUuid: String, part: DocPart) {
        val entity = createPartEntity(docUuid, part)
        savePartEntity(entity)
        docFileLocalDataSource.save(entity.uuid, part.files)
    }

    private fun createPartEntity(docUuid: String, part: DocPart): PartEntity {
        return PartEntity(
            uuid = part.uuid,
            docUuid = docUuid,
            name = part.name
        )
    }

    private fun savePartEntity(partEntity: PartEntity) {
        // replace overwrites a row on a uniqueness conflict instead of failing, so saving a part
        // again updates it.
        db?.replace(
            "parts",
            "uuid" to partEntity.uuid,
            "document_uuid" to partEntity.docUuid,
            "name" to partEntity.name
        )
    }

    private fun buildDocPart(entity: PartEntity, files: List<DocFile>): DocPart {
        return DocPart(
            uuid = entity.uuid,
            name = entity.name,
            files = files
        )
    }

}
