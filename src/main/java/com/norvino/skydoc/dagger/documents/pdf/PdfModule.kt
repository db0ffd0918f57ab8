/*
 * Provides the PDF screen's router and presenters within PdfScope, built from the PdfFragment and
 * PdfParams given to the module's constructor by the caller of addPdfComponent.
 */
package com.norvino.skydoc.dagger.documents.pdf

import android.content.Context

import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource
import com.norvino.skydoc.modules.pdf.PdfFragment
import com.norvino.skydoc.modules.pdf.PdfParams
import com.norvino.skydoc.modules.pdf.PdfPresenter
import com.norvino.skydoc.modules.pdf.PdfRouter
import com.norvino.skydoc.modules.pdf.info.bookmarks.BookmarksPresenter

import dagger.Module
import dagger.Provides

@Module
class PdfModule(private val pdfFragment: PdfFragment,
                private val params: PdfParams) {



    @PdfScope
    @Provides
    fun providePdfRouter(context: Context): PdfRouter {
        // Reads the fragment's childFragmentManager, which Android only allows once the fragment
        // is attached.
        return PdfRouter(context, pdfFragment.childFragmentManager)
    }

    @PdfScope
    @Provides
    fun providePdfPresenter(router: PdfRouter, attributesLocalDataSource: AttributesLocalDataSource): PdfPresenter {
        return PdfPresenter(params, router, attributesLocalDataSource)
    }

    /**
     * Shares the AttributesLocalDataSource binding with PdfPresenter but takes neither the params
     * nor the router.
     */
    @PdfScope
    @Provides
    fun provideBookmarksPresenter(attributesLocalDataSource: AttributesLocalDataSource): BookmarksPresenter {
        return BookmarksPresenter(attributesLocalDataSource)
    }

}
