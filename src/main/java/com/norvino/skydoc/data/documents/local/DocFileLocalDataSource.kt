/*
 * Contract for storing document files per part uuid, reading them back grouped by part, and
 * clearing.
 */
package com.norvino.skydoc.data.documents.local

import com.norvino.skydoc.models.documents.DocFile

interface DocFileLocalDataSource {
    fun save(partUuid: String, files: List<DocFile>)

    fun get(partUuids: Set<String>): Map<String, List<DocFile>>
    fun getAll(): Map<String, List<DocFile>>

    fun truncate()
}
