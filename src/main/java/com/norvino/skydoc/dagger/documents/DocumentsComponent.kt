/*
 * Subcomponent that injects the documents fragments and creates the nested PDF subcomponent.
 */
package com.norvino.skydoc.dagger.documents

import com.norvino.skydoc.dagger.documents.pdf.PdfComponent
import com.norvino.skydoc.dagger.documents.pdf.PdfModule
import com.norvino.skydoc.modules.documents.DocumentsFragment
import com.norvino.skydoc.modules.documents.unloaded.FilesInfoFragment

import dagger.Subcomponent

@DocumentsScope
@Subcomponent(modules = [(DocumentsModule::class)])
interface DocumentsComponent {
    fun inject(filesInfoFragment: FilesInfoFragment)
    fun inject(documentsFragment: DocumentsFragment)

    /**
     * The caller builds the PdfModule itself because that module takes a fragment and params.
     */
    fun addPdfComponent(pdfModule: PdfModule): PdfComponent
}
