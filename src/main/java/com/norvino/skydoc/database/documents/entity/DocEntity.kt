/*
 * One documents row, with the type columns combined into a DocType.
 */
package com.norvino.skydoc.database.documents.entity

import com.norvino.skydoc.models.documents.DocType

class DocEntity(
    val uuid: String,
    val name: String,
    val type: DocType
)
