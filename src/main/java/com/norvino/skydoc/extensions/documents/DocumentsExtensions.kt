/*
 * Collects files that are not yet downloaded as file-level list items, with a wrapper that Java
 * code can call.
 */
package com.norvino.skydoc.extensions.documents

import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.models.documents.DocumentListItem

/**
 * Every file of the documents that is not downloaded yet.
 */
fun List<Document>.unloadedFiles(): List<DocumentListItem> =
    flatMap { document ->
        document.parts.flatMap { part ->
            part.files.filter { !it.isExist() }.map { DocumentListItem(document, part, it) }
        }
    }

/**
 * The JVM name stops this wrapper from clashing with the extension above, which has the same JVM
 * signature.
 */
@JvmName("unloadedFilesOf")
fun unloadedFiles(documents: List<Document>): List<DocumentListItem> = documents.unloadedFiles()
