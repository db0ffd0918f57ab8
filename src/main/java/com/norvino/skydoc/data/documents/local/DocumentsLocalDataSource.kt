/*
 * Contract for storing and reading documents locally, one at a time or all together.
 */
package com.norvino.skydoc.data.documents.local

import com.norvino.skydoc.models.documents.Document

interface DocumentsLocalDataSource {

    fun saveAll(documents: List<Document>)

    fun save(document: Document)

    fun getAll(): List<Document>

    fun get(uuid: String): Document?

    fun truncate()
}
