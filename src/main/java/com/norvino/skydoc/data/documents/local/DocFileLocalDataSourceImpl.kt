/*
 * Persists DocFile lists in the files table, one row per file tagged with its part uuid, and hands
 * each file's attributes to the attributes source. Saving writes the file row and then its
 * attributes row under the same file uuid. Reading selects file rows, groups them by part uuid and
 * joins each with its attributes, substituting default attributes where none are stored.
 * Truncating clears both tables together.
 */
package com.norvino.skydoc.data.documents.local

import com.norvino.skydoc.data.SqliteLocalSource
import com.norvino.skydoc.database.DatabaseManager
import com.norvino.skydoc.database.documents.entity.FileEntity
import com.norvino.skydoc.database.documents.rowparsers.DocFileRowParser
import com.norvino.skydoc.extensions.sqlite.parseRows
import com.norvino.skydoc.extensions.sqlite.toValuesString
import com.norvino.skydoc.extensions.sqlite.truncate
import com.norvino.skydoc.models.documents.Attributes
import com.norvino.skydoc.models.documents.DocFile
import com.norvino.skydoc.utils.JsonUtils

import org.jetbrains.anko.db.replace
import org.jetbrains.anko.db.select

class DocFileLocalDataSourceImpl(
    databaseManager: DatabaseManager,
    private val attributesLocalDataSource: AttributesLocalDataSource
) : SqliteLocalSource(databaseManager), DocFileLocalDataSource {
    private val rowParser: DocFileRowParser by lazy { DocFileRowParser() }

    override fun save(partUuid: String, files: List<DocFile>) {
        for (file in files) {
            save(partUuid, file)
        }
    }

    override fun getAll(): Map<String, List<DocFile>> {
        // A null database returns an empty map before attributes are queried; parts with no files
        // never appear as keys.
        val files = db
            ?.select("files")
            ?.parseRows(rowParser)
            ?.groupBy { it.partUuid }
            ?: return mapOf()

        // Loads all attributes in one query instead of one per file, then looks each up by file
        // uuid.
        val attributes = attributesLocalDataSource.getAll()

        return files.mapValues {
            it.value.map { entity ->
                val attr = attributes[entity.uuid] ?: Attributes.defaultAttr()

                buildDocFile(entity, attr)
            }
        }
    }

    override fun get(partUuids: Set<String>): Map<String, List<DocFile>> {
        val sqliteFiles = db
            ?.select("files")
            ?.whereArgs("part_uuid IN ${partUuids.toValuesString()}")
            ?.parseRows(rowParser)
            ?: return mapOf()

        // Attributes are fetched only for the uuids of files actually returned, not for every
        // requested part.
        val attrMap = attributesLocalDataSource
            .get(sqliteFiles.map { it.uuid }.toSet())

        return sqliteFiles
            .groupBy(FileEntity::partUuid)
            .mapValues {
                it.value.map { entity ->
                    val attr = attrMap[entity.uuid] ?: Attributes.defaultAttr()

                    buildDocFile(entity, attr)
                }
            }
    }

    override fun truncate() {
        db?.truncate("files")
        // Attributes are keyed by file uuid, so they are cleared along with the files to avoid
        // orphaned rows.
        attributesLocalDataSource.truncate()
    }

    private fun save(partUuid: String, file: DocFile) {
        val entity = createFileEntity(partUuid, file)

        saveFileEntity(entity)
        // The entity's uuid equals file.uuid, so the attributes row links back to this file row.
        attributesLocalDataSource.save(entity.uuid, file.attributes)
    }

    private fun createFileEntity(partUuid: String, file: DocFile): FileEntity {
        return FileEntity(
            uuid = file.uuid,
            partUuid = partUuid,
            name = file.name,
            extension = file.extension,
            size = file.size,
            startDate = file.startDate,
            endDate = file.endDate
        )
    }

    private fun saveFileEntity(file: FileEntity) {
        db
            ?.replace(
                "files",
                "uuid" to file.uuid,
                "part_uuid" to file.partUuid,
                "name" to file.name,
                "extension" to file.extension,
                "size" to file.size,
                "start_date" to JsonUtils.formatDate(file.startDate),
                "end_date" to file.endDate?.let { JsonUtils.formatDate(it) }
            )
    }

    private fun buildDocFile(
        entity: FileEntity,
        attr: Attributes
    ): DocFile {
        return DocFile(
            uuid = entity.uuid,
            name = entity.name,
            extension = entity.extension,
            size = entity.size,
            startDate = entity.startDate,
            endDate = entity.endDate
        ).apply {
            // Replaces whatever attributes the constructor set with the stored or default ones.
            attributes = attr
        }
    }
}
