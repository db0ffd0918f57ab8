/*
 * Contract for syncing documents and emitting the resulting list.
 */
package com.norvino.skydoc.domain.documents

import com.norvino.skydoc.models.documents.Document
import io.reactivex.Single

interface SyncDocumentsUseCase {
    operator fun invoke(): Single<List<Document>>
}
