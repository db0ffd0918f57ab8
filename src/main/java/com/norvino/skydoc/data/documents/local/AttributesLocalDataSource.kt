/*
 * Contract for storing per-file attributes keyed by file uuid, with single and batch lookups, a
 * downloaded flag and clearing.
 */
package com.norvino.skydoc.data.documents.local

import com.norvino.skydoc.models.documents.Attributes

interface AttributesLocalDataSource {
    fun save(fileUuid: String, attributes: Attributes)

    fun get(fileUuids: Set<String>): Map<String, Attributes>
    fun get(fileUuid: String): Attributes?
    fun getAll(): Map<String, Attributes>

    fun setDownloaded(uuid: String)

    fun truncate()
}
