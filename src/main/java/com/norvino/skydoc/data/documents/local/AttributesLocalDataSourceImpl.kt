/*
 * Persists file attributes in the attributes table, one row per file uuid, converting between the
 * Attributes model and AttributesEntity. Writes go from model to entity to a replace call. Reads
 * select rows, parse them with a lazily created row parser and map the entities back to models
 * keyed by file uuid. Every operation goes through the nullable database, so when it is null,
 * writes do nothing and reads return an empty map or null.
 */
package com.norvino.skydoc.data.documents.local

import com.norvino.skydoc.data.SqliteLocalSource
import com.norvino.skydoc.database.DatabaseManager
import com.norvino.skydoc.database.documents.entity.AttributesEntity
import com.norvino.skydoc.database.documents.rowparsers.AttributesRowParser
import com.norvino.skydoc.extensions.sqlite.parseRow
import com.norvino.skydoc.extensions.sqlite.parseRows
import com.norvino.skydoc.extensions.sqlite.toValuesString
import com.norvino.skydoc.extensions.sqlite.truncate
import com.norvino.skydoc.models.documents.Attributes

import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update
import org.jetbrains.anko.db.replace

class AttributesLocalDataSourceImpl(
    databaseManager: DatabaseManager
) : SqliteLocalSource(databaseManager), AttributesLocalDataSource {
    private val rowParser: AttributesRowParser by lazy { AttributesRowParser() }

    override fun save(fileUuid: String, attributes: Attributes) {
        val entity = createAttributesEntity(fileUuid, attributes)
        saveAttributesEntity(entity)
    }

    /**
     * associateBy keeps the last entity for a repeated uuid, and the result maps each file uuid to
     * its Attributes.
     */
    override fun getAll(): Map<String, Attributes> {
        return db
            ?.select("attributes")
            ?.parseRows(rowParser)
            ?.associateBy(AttributesEntity::uuid)
            ?.mapValues { buildAttributes(it.value) }
            ?: mapOf()
    }

    override fun get(fileUuids: Set<String>): Map<String, Attributes> {
        return db
            ?.select("attributes")
            ?.whereArgs("file_uuid IN ${fileUuids.toValuesString()}")
            ?.parseRows(rowParser)
            ?.associateBy(AttributesEntity::uuid)
            ?.mapValues { buildAttributes(it.value) }
            ?: mapOf()
    }

    /**
     * A null from parseRow propagates, so callers get null, not default attributes, when nothing
     * is stored.
     */
    override fun get(fileUuid: String): Attributes? {
        return db
            ?.select("attributes")
            ?.whereSimple("file_uuid = ?", fileUuid)
            ?.parseRow(rowParser)
            ?.let { buildAttributes(it) }
    }

    /**
     * Sets is_loaded to 1 for the matching file; if no row exists the update changes nothing, so
     * the attributes must already have been saved.
     */
    override fun setDownloaded(uuid: String) {
        db
            ?.update("attributes", "is_loaded" to 1)
            ?.whereSimple("file_uuid = ?", uuid)
            ?.exec()
    }

    override fun truncate() {
        db?.truncate("attributes")
    }

    private fun createAttributesEntity(
        fileUuid: String,
        attributes: Attributes
    ): AttributesEntity {
        return AttributesEntity(
            uuid = fileUuid,
            isLoaded = attributes.isLoaded,
            bookmarks = attributes.bookmarks
        )
    }

    private fun saveAttributesEntity(attributes: AttributesEntity) {
        db
            ?.replace(
                "attributes",
                "file_uuid" to attributes.uuid,
                "is_loaded" to attributes.isLoaded,
                "bookmarks" to attributes.bookmarks.joinToString(",")
            )
    }

    private fun buildAttributes(entity: AttributesEntity): Attributes {
        return Attributes(
            entity.isLoaded,
            entity.bookmarks
        )
    }
}
