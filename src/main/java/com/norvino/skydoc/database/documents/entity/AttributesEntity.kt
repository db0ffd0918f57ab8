/*
 * One attributes row: load flag and bookmarked page numbers.
 */
package com.norvino.skydoc.database.documents.entity

class AttributesEntity(
    val uuid: String,
    val isLoaded: Boolean,
    val bookmarks: List<Int>
)
