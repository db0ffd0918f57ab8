/*
 * Keeps the document tree and a position in it, and turns each navigation step into the list items
 * for that level: all documents at the root, a document's parts, or a part's files. The position
 * is the pair of document and part, and isRoot means both are null. navigateToCurrent and
 * navigateToPrev first swap the held position for the matching objects from the latest documents
 * list. A level whose document or part is no longer in that list falls back one level up.
 */
package com.norvino.skydoc.modules.documents

import com.norvino.skydoc.extensions.contains
import com.norvino.skydoc.models.documents.DocPart
import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.models.documents.DocumentListItem
import com.norvino.skydoc.models.documents.ui.NavDocDisplayable

class DocumentsRouter() {

	var documents: List<Document> = listOf()

	var document: Document? = null

	var part: DocPart? = null

	/**
	 * Lets a router start at a given position; documents stays empty until it is set.
	 */
	constructor(document: Document?, part: DocPart?) : this() {
		this.document = document
		this.part = part
	}

	fun isRoot(): Boolean {
		return document == null && part == null
	}

	fun navigateToCurrent(): List<DocumentListItem> {
		takeSynced()
		return when {
			// The !! expects a document whenever a part is set.
			part != null -> getAllFilesPart(part!!, document!!)
			document != null -> getAllPartsDocument(document!!)
			else -> getAllDocuments(documents)
		}
	}

	fun navigateToDocuments(): List<DocumentListItem> {
		this.document = null
		this.part = null
		return getAllDocuments(documents)
	}

	private fun navigateToParts(document: Document): List<DocumentListItem> {
		this.document = document
		this.part = null
		return getAllPartsDocument(document)
	}

	private fun navigateToFiles(part: DocPart, document: Document): List<DocumentListItem> {
		// Only part changes. Both callers pass the document that is already current.
		this.part = part
		return getAllFilesPart(part, document)
	}

	fun navigateTo(uuid: String): List<DocumentListItem> {
		// A uuid is matched first against documents, then against the current document's parts. A
		// uuid that matches neither, such as "library" from the bar, resets to the root.
		documents.firstOrNull { it.uuid == uuid }?.let {
			return navigateToParts(it)
		}

		return this.document?.parts?.firstOrNull { it.uuid == uuid }?.let {
			navigateToFiles(it, this.document!!)
		} ?: navigateToDocuments()
	}

	fun navigateToNext(item: NavDocDisplayable): List<DocumentListItem> {
		// The position is copied from the item, and the item builds the next list, so nothing is
		// checked against documents here.
		document = item.document
		part = item.part
		return item.navigateToNext()
	}

	fun navigateToPrev(): List<DocumentListItem> {
		takeSynced()
		return when {
			// From a part it goes back to its document's parts; from a document it goes to the
			// root.
			part != null -> navigateToParts(document!!)
			else -> navigateToDocuments()
		}
	}

	/**
	 * The current document and part are taken by uuid from the synced list; one that is gone stays
	 * as it was, so the listing below falls back from it.
	 */
	private fun takeSynced() {
		document = documents.firstOrNull { it.uuid == document?.uuid } ?: document
		part = document?.parts?.firstOrNull { it.uuid == part?.uuid } ?: part
	}

	private fun getAllDocuments(documents: List<Document>): List<DocumentListItem> {
		return documents.map { DocumentListItem(it) }
	}

	private fun getAllPartsDocument(document: Document): List<DocumentListItem> {
		// If the document is gone after a sync, the router resets to the root and returns that
		// list instead.
		return if (documents.contains { it.uuid == document.uuid }) {
			document.parts.map {
				DocumentListItem(document, it)
			}
		} else {
			navigateToDocuments()
		}
	}

	private fun getAllFilesPart(part: DocPart, document: Document): List<DocumentListItem> {
		// A missing part falls back to the document's parts, which may in turn fall back to the
		// root.
		return if (documents.containsPart(part)) {
			part.files.map {
				DocumentListItem(document, part, it)
			}
		} else {
			navigateToParts(document)
		}
	}

	private fun List<Document>.containsPart(docPart: DocPart): Boolean {
		val allParts = arrayListOf<DocPart>()
		// map is used only to collect the parts of every document; the match is by uuid.
		map { doc -> allParts.addAll(doc.parts) }
		return allParts.contains { it.uuid == docPart.uuid }
	}

}
