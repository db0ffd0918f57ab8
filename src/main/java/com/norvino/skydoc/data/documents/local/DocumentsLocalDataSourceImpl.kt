/*
 * Stores documents in the "documents" table and passes their parts to docPartLocalDataSource,
 * which in turn handles files. A document row is written before its parts. Reads rebuild each
 * Document from its row plus the parts stored under its uuid. The document type is split into
 * type_uuid and type_name columns. Truncating clears documents and then cascades through the part
 * source.
 */
package com.norvino.skydoc.data.documents.local

import com.norvino.skydoc.data.SqliteLocalSource
import com.norvino.skydoc.database.DatabaseManager
import com.norvino.skydoc.database.documents.entity.DocEntity
import com.norvino.skydoc.database.documents.rowparsers.DocumentRowParser
import com.norvino.skydoc.extensions.sqlite.parseRow
import com.norvino.skydoc.extensions.sqlite.parseRows
import com.norvino.skydoc.extensions.sqlite.truncate
import com.norvino.skydoc.models.documents.DocPart
import com.norvino.skydoc.models.documents.Document
import org.jetbrains.anko.db.replace
import org.jetbrains.anko.db.select

class DocumentsLocalDataSourceImpl(
    databaseManager: DatabaseManager,
    private val docPartLocalDataSource: DocPartLocalDataSource
) : SqliteLocalSource(databaseManager), DocumentsLocalDataSource {

    private val rowParser: DocumentRowParser by lazy { DocumentRowParser() }

    override fun saveAll(documents: List<Document>) {
        // Clears documents, parts and files first, so anything not in the new list is removed, and
        // an empty list leaves the store empty.
        truncate()

        documents.forEach {
            save(it)
        }
    }

    override fun save(document: Document) {
        saveDocEntity(createDocEntity(document))
        docPartLocalDataSource.save(document.uuid, document.parts)
    }

    override fun getAll(): List<Document> {
        return db
            ?.select("documents")
            ?.parseRows(rowParser)
            ?.let { docEntities ->
                val all = docPartLocalDataSource.getAll()
                docEntities.map {
                    buildDocument(it, all[it.uuid]?: emptyList())
                }
            } ?: emptyList()
    }

    /**
     * Returns null when db is null or parseRow gives null; otherwise parts are loaded only for
     * this document.
     */
    override fun get(uuid: String): Document? {
        return db
            ?.select("documents")
            ?.whereSimple("uuid = ?", uuid)
            ?.parseRow(rowParser)
            ?.let { docEntity ->
                buildDocument(docEntity, docPartLocalDataSource.get(docEntity.uuid))
            }
    }

    override fun truncate() {
        db?.truncate("documents")
        docPartLocalDataSource.truncate()
    }

    private fun createDocEntity(document: Document): DocEntity {
        return DocEntity(
            uuid = document.uuid
            , name = document.name
            , type = document.type
        )
    }

    /**
     * The type is stored as two columns, its uuid and its name, and buildDocument reuses the
     * parsed entity's type.
     */
    private fun saveDocEntity(docEntity: DocEntity) {
        db?.replace(
            "documents",
            "uuid" to docEntity.uuid,
            "name" to docEntity.name,
            "type_uuid" to docEntity.type.uuid,
            "type_name" to docEntity.type.name
        )
    }

    private fun buildDocument(entity: DocEntity, parts: List<DocPart>): Document {
        return Document(
            uuid = entity.uuid
            , name = entity.name
            , type = entity.type
            , parts = parts
        )
    }
}
