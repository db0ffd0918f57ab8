/*
 * One parts row, linked to its document through docUuid.
 */
package com.norvino.skydoc.database.documents.entity

class PartEntity(
    val uuid: String,
    val docUuid: String,
    val name: String
)
