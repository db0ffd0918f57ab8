/*
 * Contract for storing document parts per document uuid, reading one document's parts or all of
 * them grouped, and clearing.
 */
package com.norvino.skydoc.data.documents.local

import com.norvino.skydoc.models.documents.DocPart

interface DocPartLocalDataSource {
    fun save(
        docUuid: String,
        parts: List<DocPart>
    )

    fun get(docUuid: String): List<DocPart>
    fun getAll(): Map<String, List<DocPart>>

    fun truncate()
}
