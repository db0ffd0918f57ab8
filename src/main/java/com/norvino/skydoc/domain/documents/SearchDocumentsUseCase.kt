/*
 * Contract for filtering a given document list by query text, with the resulting list items
 * delivered through a Single.
 */
package com.norvino.skydoc.domain.documents

import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.models.documents.DocumentListItem
import io.reactivex.Single

interface SearchDocumentsUseCase {
    operator fun invoke(query: String, documents: List<Document>): Single<List<DocumentListItem>>
}
