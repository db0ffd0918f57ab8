/*
 * Child of DocumentsComponent that injects the PDF viewer and bookmarks fragments from PdfModule's
 * per-instance bindings.
 */
package com.norvino.skydoc.dagger.documents.pdf

import com.norvino.skydoc.modules.pdf.PdfFragment
import com.norvino.skydoc.modules.pdf.info.bookmarks.BookmarksFragment

import dagger.Subcomponent

@PdfScope
@Subcomponent(modules = [(PdfModule::class)])
interface PdfComponent {
    fun inject(pdfFragment: PdfFragment)
    fun inject(bookmarksFragment: BookmarksFragment)
}
