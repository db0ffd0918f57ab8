/*
 * Drives the PDF screen. On first attach it sets the toolbar title, then either shows the file
 * under params.dir or shows an error toast. It keeps the bookmark toggle in step with the current
 * page. Bookmarks live in params.docFile.attributes, are flipped in place and are saved through
 * attrLocalDataSource under the document uuid. The PDF library's table of contents becomes a
 * PdfChapter tree, which goes to the router together with a listener that moves the view to a
 * chosen page.
 */
package com.norvino.skydoc.modules.pdf

import com.arellomobile.mvp.InjectViewState
import com.shockwave.pdfium.PdfDocument
import com.norvino.skydoc.R
import com.norvino.skydoc.base.BasePresenter
import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource
import com.norvino.skydoc.modules.pdf.info.PdfChapter
import java.io.File

@InjectViewState
class PdfPresenter(
    private val params: PdfParams,
    private val router: PdfRouter,
    private val attrLocalDataSource: AttributesLocalDataSource
) : BasePresenter<PdfView>() {

    /**
     * Rebuilt on every read from params.dir and the stored file name, so the existence check looks
     * at the disk each time.
     */
    private val file: File
        get() = File(params.dir, params.docFile.fileName)


    override fun onFirstViewAttach() {
        // The name and extension are joined with a dot, e.g. "report" and "pdf" give "report.pdf".
        val title = params.docFile.name + "." + params.docFile.extension
        viewState.setTitleToolbar(title)
        if (file.exists()) {
            viewState.show(file)
        } else {
            onErrorShowPdf()
        }
    }

    fun onErrorShowPdf() {
        viewState.showToast(R.string.error_open_file)
    }

    fun onPageChange(page: Int) {
        val isBookmark = params.docFile.attributes.bookmarks.contains(page)
        viewState.setBookmarkState(isBookmark)
    }

    fun onPdfInfoClick(tableOfContents: List<PdfDocument.Bookmark>) {
        val pdfChapters = tableOfContents.map { toPdfChapter(it) }
        // SelectedPageListener is Parcelable, so this object can travel inside the info screen's
        // arguments, and a page pick reaches the view through viewState.
        val onPageSelected = object : SelectedPageListener {
            override fun onPageSelected(page: Int) {
                viewState.jumpToPage(page)
            }
        }
        router.showPdfInfoDialog(params, pdfChapters, onPageSelected)
    }

    fun closePdfInfoDialog() {
        router.closePdfInfoDialog()
    }

    fun onBookmarkClick(page: Int) {
        val attributes = params.docFile.attributes
        // Membership is read before the change, so the view is told the opposite of the old state,
        // e.g. an already bookmarked page 3 is removed and the view gets false.
        val isBookmark = attributes.bookmarks.contains(page)
        if (isBookmark) {
            attributes.removeBookmark(page)
        } else {
            attributes.addBookmark(page)
        }
        // The whole attributes object is saved after every toggle.
        attrLocalDataSource.save(params.docFile.uuid, params.docFile.attributes)
        viewState.setBookmarkState(isBookmark.not())
    }

    /**
     * Works recursively: each bookmark's children become nested chapters, and pageIdx is converted
     * with toInt.
     */
    private fun toPdfChapter(bookmark: PdfDocument.Bookmark): PdfChapter {
        val title = bookmark.title
        val pageNum = bookmark.pageIdx.toInt()
        val children = bookmark.children.map { toPdfChapter(it) }
        return PdfChapter(title, pageNum, children)
    }


}
