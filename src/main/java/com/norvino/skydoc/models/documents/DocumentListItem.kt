package com.norvino.skydoc.models.documents

import com.norvino.skydoc.models.documents.ui.DocDisplayable
import com.norvino.skydoc.models.documents.ui.DocFileUi
import com.norvino.skydoc.models.documents.ui.DocPartUi
import com.norvino.skydoc.models.documents.ui.DocumentUI

/**
 * One entry of the library at some level: a document, one of its parts, or a file of a part.
 */
class DocumentListItem @JvmOverloads constructor(val document: Document, val part: DocPart? = null, val file: DocFile? = null) {

    /**
     * Branch order matters: a null part makes a document row even if file is set, and a file row
     * needs its part.
     */
    val displayableItem: DocDisplayable = when {
        part == null -> DocumentUI(document)
        file == null -> DocPartUi(document, part)
        else -> DocFileUi(document, part, file)
    }
}
