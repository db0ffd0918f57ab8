/*
 * Walks the documents, their parts and each part's files, keeping files whose name contains the
 * query. It returns them as file-level list items in document, part, file order.
 */
package com.norvino.skydoc.domain.documents

import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.models.documents.DocumentListItem
import io.reactivex.Single
import java.util.Locale

/**
 * Finds the files of every document whose name contains the query, ignoring case.
 */
class SearchDocumentsUseCaseImpl : SearchDocumentsUseCase {

    override fun invoke(query: String, documents: List<Document>): Single<List<DocumentListItem>> =
        Single.fromCallable {
            // An empty query is contained in every name, so it returns all files.
            val lowerQuery = query.lowercase(Locale.getDefault())
            documents.flatMap { document ->
                document.parts.flatMap { part ->
                    part.files
                        .filter { it.name.lowercase(Locale.getDefault()).contains(lowerQuery) }
                        .map { DocumentListItem(document, part, it) }
                }
            }
        }
}
