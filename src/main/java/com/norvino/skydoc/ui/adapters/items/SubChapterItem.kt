/*
 * Wraps a PdfChapter with a mutable isExpanded flag, and the chapter title is its id.
 */
package com.norvino.skydoc.ui.adapters.items

import com.norvino.skydoc.modules.pdf.info.PdfChapter

class SubChapterItem(val pdfChapter: PdfChapter) : ListItem {

    var isExpanded = false

    override fun getItemId(): String = pdfChapter.title

}
