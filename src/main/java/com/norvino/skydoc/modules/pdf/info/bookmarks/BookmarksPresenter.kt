/*
 * Reads the bookmarked page numbers from the document's attributes, renders each of those pages of
 * the PDF on disk into a bitmap, and pushes the result to BookmarksView, or the empty view when
 * there are no bookmarks. params must be set before attachView, because attributes and file both
 * read it. Deleting a bookmark updates the attributes, saves them under the document's uuid and
 * rebuilds the whole list.
 */
package com.norvino.skydoc.modules.pdf.info.bookmarks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.arellomobile.mvp.InjectViewState
import com.norvino.skydoc.base.BasePresenter
import com.norvino.skydoc.data.documents.local.AttributesLocalDataSource
import com.norvino.skydoc.models.documents.Attributes
import com.norvino.skydoc.modules.pdf.SelectedPageListener
import com.norvino.skydoc.ui.adapters.items.BookmarkItem
import java.io.File

@InjectViewState
class BookmarksPresenter(
        private val attrLocalDataSource: AttributesLocalDataSource): BasePresenter<BookmarksView>() {

    lateinit var params: BookmarksParams

    private val attributes: Attributes
    get() = params.docFile.attributes

    private val file: File
        get() = File(params.dir, params.docFile.fileName)

    //region  ***** BasePresenter *****
    override fun attachView(view: BookmarksView?) {
        super.attachView(view)

        // Sorting shows bookmarks in page order, e.g. stored [7, 2] become [2, 7].
        setData(attributes.bookmarks.sorted())
    }
    //endregion


    private fun setData(numberPages: List<Int>) {
        if (numberPages.isNotEmpty()) {
            val data = getUiData(numberPages)
            viewState.setData(data)
        } else {
            viewState.showEmptyView()
        }
    }

    // Renders each bookmarked page of the PDF into a thumbnail bitmap
    private fun getUiData(numberPages: List<Int>): MutableList<BookmarkItem> {
        val data = mutableListOf<BookmarkItem>()
        // If the file is missing the list comes back empty, and setData still passes that empty
        // list to the view instead of showing the empty view.
        if (!file.exists()) return data
        val descroptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val pdfRenderer = PdfRenderer(descroptor)
        for (page in numberPages) {
            // openPage takes a zero-based index, so stored bookmark values are used directly as
            // such indexes.
            val pdfPage = pdfRenderer.openPage(page)

            val bitmap = Bitmap.createBitmap(pdfPage.width, pdfPage.height, Bitmap.Config.ARGB_8888)
            // The white fill comes before rendering so transparent areas of the page show as
            // white.
            addWhiteBackground(bitmap)
            pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            data.add(BookmarkItem(bitmap, page))
            pdfPage.close()
        }
        pdfRenderer.close()
        return data
    }

    /**
     * Does nothing if the listener is not a SelectedPageListener.
     */
    fun onPageSelected(page: Int) {
        (params.listener as? SelectedPageListener)?.onPageSelected(page)
    }

    fun onBookmarkDelete(page: Int) {
        attributes.removeBookmark(page)
        attrLocalDataSource.save(params.docFile.uuid, attributes)
        setData(attributes.bookmarks.sorted())
    }

    private fun addWhiteBackground(bitmap: Bitmap) {
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }
}
