/*
 * Robolectric tests drive the PDF screen the way a user reaches it. Each test starts the portal
 * server and signs in in login(). download() then places a PDF in the app's library folder and
 * sets its downloaded flag through the attributes data source. openPdf() builds MainActivity and
 * taps the document, part and file rows to get the PdfFragment. The same attributes source is read
 * back to check what the screen saved, such as bookmarks, so the test and the screen share one
 * store. The bookmarks-tab test also installs ShadowPdfRenderer and ShadowPdfPage, so PdfRenderer
 * runs with page sizes taken from PDFBox.
 */
package com.norvino.skydoc.modules.pdf

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.norvino.skydoc.R
import com.norvino.skydoc.dagger.application.modules.DocumentsModule
import com.norvino.skydoc.idleUntil
import com.norvino.skydoc.models.documents.Attributes
import com.norvino.skydoc.modules.main.MainActivity
import com.norvino.skydoc.modules.pdf.info.PdfInfoFragment
import com.norvino.skydoc.signIn
import com.norvino.skydoc.startPortal
import org.apache.pdfbox.pdmodel.PDDocument
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import portal.PortalServer
import ru.rambler.libs.swipe_layout.SwipeLayout
import java.io.File
import java.io.FileInputStream
import java.time.Duration

/**
 * The PDF screen opened as a user does: logged in against the portal stand-in, documents synced, the file in the library,
 * then the rows tapped in the documents tab.
 */
@RunWith(RobolectricTestRunner::class)
class PdfJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var portal: PortalServer
    /**
     * Built from the same module providers the app uses. download() writes the downloaded flag
     * through it before the screen opens, and bookmarks saved by the screen are read back through
     * it.
     */
    private val attributes = DocumentsModule.provideAttributesLocalDataSource(DocumentsModule.provideDocumentsDatabaseManager(app))
    /**
     * Uuid of the portal's copy in stubs/portal/data/files; the copy placed in the library keeps
     * this name.
     */
    private val uuid = "bd403f55-8162-4ebd-9f44-5e6f708192a3"

    /**
     * Runs before each test: the portal is started before signIn(), and stop() shuts the same
     * instance down after the test.
     */
    @Before
    fun login() {
        portal = startPortal()
        signIn()
    }

    @After
    fun stop() = portal.stop()

    /**
     * Copies content into the app's library folder under the file's uuid and sets its downloaded
     * flag. Kotlin's copyTo creates missing parent folders but throws if the target already
     * exists, so each test calls this once. Passing null sets only the flag. Passing another file,
     * as unreadableFileShowsOpenError does, puts that file under the PDF's name.
     */
    private fun download(content: File? = File("stubs/portal/data/files/$uuid.pdf")) {
        content?.copyTo(File(app.filesDir, "library/3f6c2a10-8b1e-4c55-9a0d-1e2f3a4b5c61/9b2e1d33-6f40-4c9b-9d22-3c4d5e6f7081/$uuid.pdf"))
        attributes.setDownloaded(uuid)
    }

    /**
     * Waits with idleUntil until a child row shows text in the TextView with the given id, then
     * returns the first such row. The id is title by default and numberPage in the bookmarks tab.
     * Only the RecyclerView's attached children are searched, so the row must be laid out.
     */
    private fun RecyclerView.row(text: String, id: Int = R.id.title): View {
        idleUntil { (0 until childCount).any { getChildAt(it).findViewById<TextView>(id)?.text == text } }
        return (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(id)?.text == text }
    }

    private fun View.tap() = performClick().also { idleUntil { true } }

    /**
     * Builds a fresh MainActivity on each call and taps the document, the part and the file in
     * that order, each tap waiting for its row to appear. The PdfFragment is then found by class
     * name among the child fragments of the documents_tab fragment. A second call therefore gives
     * a new fragment that reads its state anew, which bookmarkFollowsThePageAndIsKept relies on.
     */
    private fun openPdf(): PdfFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.documentsRecyclerView)!!
        listOf("Aircraft Maintenance Manual", "Volume 1", "AMM Volume 1.pdf").forEach { list.row(it).tap() }
        val host = activity.supportFragmentManager.findFragmentByTag("documents_tab")!!
        return host.childFragmentManager.findFragmentByTag(PdfFragment::class.java.name) as PdfFragment
    }

    /**
     * Taps a toolbar child found by menu item id, such as the bookmark or info button.
     */
    private fun PdfFragment.click(id: Int) = toolbar.findViewById<View>(id)!!.tap()

    /**
     * Gives the drawable resource the bookmark menu icon was created from, read through
     * Robolectric's drawable shadow, so the selected and unselected icons can be compared by id.
     */
    private fun PdfFragment.bookmarkIcon() = shadowOf(bookmarkMenuItem!!.icon).createdFromResId

    /**
     * The list inside the info panel; the same RecyclerView holds chapters or bookmarks depending
     * on the selected tab.
     */
    private fun PdfFragment.infoList() = view!!.findViewById<View>(R.id.pdfInfoContainer)!!.findViewById<RecyclerView>(R.id.recyclerView)!!

    @Test
    fun downloadedFileOpens() {
        download()
        val pdf = openPdf()
        assertEquals("AMM Volume 1.pdf", pdf.toolbar.title)
        // The bundled PDF has 8 pages; a failed load would leave the count at 0 and raise the
        // open-error toast instead.
        assertEquals(8, pdf.pdfView.pageCount)
        assertEquals(View.GONE, pdf.progressBar.visibility)
        assertEquals(null, ShadowToast.getLatestToast())
        (0 until pdf.toolbar.childCount).map { pdf.toolbar.getChildAt(it) }.first { it is ImageButton }.tap()
        assertFalse(pdf.isAdded)
    }

    @Test
    fun unreadableFileShowsOpenError() {
        // The file is flagged as downloaded but its content is not a PDF, so opening it must end
        // in the open-error toast with the progress bar hidden.
        download(File(app.cacheDir, "broken.pdf").apply { writeText("not a pdf") })
        val broken = openPdf()
        assertEquals(app.getString(R.string.error_open_file), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, broken.progressBar.visibility)
        // marked downloaded but gone from the library: the presenter reports it before the viewer
        File(app.filesDir, "library").deleteRecursively()
        // Cleared so the next assertion sees a toast raised by the second opening, not the one
        // left by the first.
        ShadowToast.reset()
        // A page count of 0 shows the viewer loaded nothing for the missing file.
        assertEquals(0, openPdf().pdfView.pageCount)
        assertEquals(app.getString(R.string.error_open_file), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bookmarkFollowsThePageAndIsKept() {
        download()
        val pdf = openPdf()
        assertEquals(R.drawable.ic_unselected_bookmark, pdf.bookmarkIcon())
        pdf.click(R.id.bookmark)
        assertEquals(R.drawable.ic_selected_bookmark, pdf.bookmarkIcon())
        // The icon follows the current page. Page 0 was just bookmarked; page 2 was not. The steps
        // bookmark page 0, move to page 2 and bookmark it, then return to page 0 and unbookmark
        // it, so only [2] is saved.
        pdf.pdfView.jumpTo(2, false)
        assertEquals(R.drawable.ic_unselected_bookmark, pdf.bookmarkIcon())
        pdf.click(R.id.bookmark)
        pdf.pdfView.jumpTo(0, false)
        assertEquals(R.drawable.ic_selected_bookmark, pdf.bookmarkIcon())
        pdf.click(R.id.bookmark)
        assertEquals(R.drawable.ic_unselected_bookmark, pdf.bookmarkIcon())
        assertEquals(listOf(2), attributes.get(uuid)!!.bookmarks)

        // A new screen reads the saved list: page 0 shows unselected and page 2 selected.
        val again = openPdf()
        assertEquals(R.drawable.ic_unselected_bookmark, again.bookmarkIcon())
        again.pdfView.jumpTo(2, false)
        assertEquals(R.drawable.ic_selected_bookmark, again.bookmarkIcon())
    }

    @Test
    fun infoPanelListsChaptersAndJumps() {
        download()
        val pdf = openPdf()
        pdf.click(R.id.info)
        // The info button opens PdfInfoFragment in the bottomSheet container; the test waits for
        // the sheet to expand before tapping again.
        assertTrue(pdf.childFragmentManager.findFragmentById(R.id.bottomSheet) is PdfInfoFragment)
        idleUntil { pdf.bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED }
        // A second tap while the panel is open must not stack another entry: the back stack holds
        // one entry, named pdf_info.
        pdf.click(R.id.info)
        assertEquals(listOf("pdf_info"), (0 until pdf.childFragmentManager.backStackEntryCount).map { pdf.childFragmentManager.getBackStackEntryAt(it).name })
        val chapters = pdf.infoList()
        // The chapter rows show the top-level outline titles in order.
        assertEquals(listOf("1 General", "2 Inspections", "3 Repairs"),
            (0 until chapters.childCount).map { chapters.getChildAt(it).findViewById<TextView>(R.id.title)!!.text })
        // Tapping a chapter expands its nested RecyclerView of sections.
        val inspections = chapters.row("2 Inspections").apply { tap() }
        val sub = inspections.findViewById<RecyclerView>(R.id.recyclerView)!!
        // a row bound again to another chapter, as scrolling does, shows that chapter's state, with one divider
        chapters.adapter!!.bindViewHolder(chapters.getChildViewHolder(inspections), 0)
        // Position 0 holds a chapter that was never expanded, so the reused row hides its section
        // list. Position 1 holds the expanded chapter, and rebinding it must not add a second
        // divider decoration.
        assertEquals(View.GONE, sub.visibility)
        chapters.adapter!!.bindViewHolder(chapters.getChildViewHolder(inspections), 1)
        assertEquals(View.VISIBLE, sub.visibility)
        assertEquals(1, sub.itemDecorationCount)
        // Page labels are 1-based: the section labelled 5 jumps to page index 4.
        assertEquals("5", sub.row("2.2 Weekly check").findViewById<TextView>(R.id.page)!!.text)
        sub.row("2.2 Weekly check").tap()
        assertEquals(4, pdf.pdfView.currentPage)
        // Back press must remove the info panel, leaving the bottomSheet container empty.
        pdf.requireActivity().onBackPressed()
        idleUntil { true }
        assertEquals(null, pdf.childFragmentManager.findFragmentById(R.id.bottomSheet))
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    fun infoPanelIsADialogOnATablet() {
        download()
        val pdf = openPdf()
        pdf.click(R.id.info)
        val info = pdf.childFragmentManager.findFragmentByTag("pdf_info") as PdfInfoFragment
        assertTrue(info.dialog!!.isShowing)
        info.dialog!!.findViewById<View>(R.id.close)!!.tap()
        assertFalse(info.dialog?.isShowing == true)
    }

    @Test
    @Config(shadows = [ShadowPdfRenderer::class, ShadowPdfPage::class])
    fun bookmarksTabJumpsAndDeletes() {
        download()
        // Bookmarks are saved 0-based and shown 1-based: [3, 1] appear as PAGE 4 and PAGE 2, and
        // tapping PAGE 4 moves to page index 3.
        attributes.save(uuid, Attributes(true, listOf(3, 1)))
        val pdf = openPdf()
        pdf.click(R.id.info)
        // Tab 1 is the second tab, the bookmarks list.
        pdf.view!!.findViewById<TabLayout>(R.id.toolbarTabs)!!.getTabAt(1)!!.select()
        idleUntil { true }
        val list = pdf.infoList()
        list.row("PAGE 4", R.id.numberPage).findViewById<View>(R.id.item)!!.tap()
        assertEquals(3, pdf.pdfView.currentPage)

        val row = list.row("PAGE 2", R.id.numberPage)
        // PAGE 2 is deleted after a swipe reveals its delete button. PAGE 4 is deleted by clicking
        // its button directly, since performClick does not need the button to be revealed. After
        // both, the saved list is empty and the empty view replaces the list.
        swipeLeft(row)
        row.findViewById<View>(R.id.deleteButton)!!.tap()
        assertEquals(listOf(3), attributes.get(uuid)!!.bookmarks)
        list.row("PAGE 4", R.id.numberPage).findViewById<View>(R.id.deleteButton)!!.tap()
        assertEquals(emptyList<Int>(), attributes.get(uuid)!!.bookmarks)
        assertEquals(View.VISIBLE, pdf.view!!.findViewById<View>(R.id.emptyView)!!.visibility)
        assertEquals(View.GONE, list.visibility)
    }

    private fun swipeLeft(row: View) {
        // All events share one timestamp t. The touch goes down 10px from the right edge, moves
        // 50px left, then to x=10, and lifts there. The 300ms idle lets SwipeLayout finish
        // settling, and a negative offset means the row slid left and opened.
        val t = SystemClock.uptimeMillis()
        val y = row.height / 2f
        listOf(MotionEvent.ACTION_DOWN to row.width - 10f, MotionEvent.ACTION_MOVE to row.width - 60f,
            MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 10f).forEach { (action, x) ->
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue((row as SwipeLayout).offset < 0)
    }
}

/** Test stand-in for the framework's PdfRenderer, whose pdfium natives Robolectric lacks: page sizes from PDFBox, blank pages. */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    /**
     * Media box width and height of each page, truncated to Int, in page order.
     */
    lateinit var sizes: List<Pair<Int, Int>>

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        // Reads the whole descriptor into memory and parses it with PDFBox; use closes the
        // PDDocument once the sizes are taken.
        sizes = PDDocument.load(FileInputStream(input.fileDescriptor).readBytes()).use { doc ->
            doc.pages.map { it.mediaBox.width.toInt() to it.mediaBox.height.toInt() }
        }
    }

    /**
     * Calls PdfRenderer.Page's (PdfRenderer, int) constructor by reflection. With ShadowPdfPage
     * installed, that constructor runs ShadowPdfPage.__constructor__, which reads sizes[index]
     * from this shadow. An index past the last page throws IndexOutOfBoundsException there.
     */
    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, realRenderer), ClassParameter.from(Int::class.javaPrimitiveType, index))

    /**
     * The PdfRenderer this shadow belongs to, set by Robolectric; openPage passes it to each page.
     */
    @RealObject
    lateinit var realRenderer: PdfRenderer

    @Implementation
    fun close() {}
}

/**
 * Page shadow for ShadowPdfRenderer: it reports the PDFBox size at its index, and render draws
 * nothing, so a target bitmap keeps whatever it held.
 */
@Implements(PdfRenderer.Page::class)
class ShadowPdfPage {
    /**
     * 0 by 0 until the constructor runs.
     */
    private var size = 0 to 0

    @Implementation
    fun __constructor__(renderer: PdfRenderer, index: Int) {
        size = Shadow.extract<ShadowPdfRenderer>(renderer).sizes[index]
    }

    @Implementation
    fun getWidth() = size.first

    @Implementation
    fun getHeight() = size.second

    @Implementation
    fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {}

    @Implementation
    fun close() {}
}
