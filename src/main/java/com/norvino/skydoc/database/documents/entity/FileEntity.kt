/*
 * One files row; endDate is the only field allowed to be null.
 */
package com.norvino.skydoc.database.documents.entity

import java.util.Date

class FileEntity(
    val uuid: String,
    val partUuid: String,
    val name: String,
    val extension: String,
    val size: Long,
    val startDate: Date,
    val endDate: Date?
)
