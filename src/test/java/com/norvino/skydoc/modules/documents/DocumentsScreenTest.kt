/*
 * Drives MainActivity's documents tab under Robolectric against a local portal server. Each test
 * starts the server, signs in, opens the activity and waits for the first sync, then browses,
 * refreshes, searches and downloads through the real views. Helpers reach the current
 * DocumentsFragment through the tab's host fragment and read rows, breadcrumbs and toolbar icons
 * from it. RxJava errors that no subscriber receives are collected and must be empty at teardown.
 * One test replaces RxJava's io and computation schedulers to step a download by hand, and one
 * restarts the server on a changed copy of its data.
 */
package com.norvino.skydoc.modules.documents

import com.norvino.skydoc.documentsLocalDataSource
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvino.skydoc.R
import com.norvino.skydoc.dagger.application.modules.DocumentsModule
import com.norvino.skydoc.idleUntil
import com.norvino.skydoc.models.documents.Attributes
import com.norvino.skydoc.models.documents.DocType
import com.norvino.skydoc.models.documents.Document
import com.norvino.skydoc.modules.documents.unloaded.FilesInfoFragment
import com.norvino.skydoc.modules.main.MainActivity
import com.norvino.skydoc.modules.main.routing.delegate.DocumentsHostFragment
import com.norvino.skydoc.modules.pdf.PdfFragment
import com.norvino.skydoc.signIn
import com.norvino.skydoc.ui.adapters.base.AutoRefreshDelegationAdapter
import com.norvino.skydoc.ui.adapters.items.NavigationItem
import com.norvino.skydoc.startPortal
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import portal.PortalServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.io.path.createTempDirectory

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "ru-rRU")
class DocumentsScreenTest {
    /**
     * These titles and ids must match the portal's data files under stubs/portal/data.
     */
    private val amm = "Aircraft Maintenance Manual"
    private val sb = "Service Bulletins"
    private val ammId = "3f6c2a10-8b1e-4c55-9a0d-1e2f3a4b5c61"
    private val vol1Id = "9b2e1d33-6f40-4c9b-9d22-3c4d5e6f7081"
    private val file1Id = "bd403f55-8162-4ebd-9f44-5e6f708192a3"
    private val context = RuntimeEnvironment.getApplication()
    private val db = DocumentsModule.provideDocumentsDatabaseManager(context)
    private val attributes = DocumentsModule.provideAttributesLocalDataSource(db)
    private lateinit var portal: PortalServer
    private lateinit var activity: MainActivity
    private val undelivered = mutableListOf<Throwable>()

    @Before fun setUp() {
        // Set before anything else runs, so an error during sign-in is collected too.
        RxJavaPlugins.setErrorHandler { undelivered += it }
        portal = startPortal()
        signIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the first local load is followed by a sync; it is done when the badge shows
        idleUntil { downloads().hasIcon(R.drawable.ic_badge_file_download) }
    }

    @After fun tearDown() {
        // Reset comes first, so later tests get the default RxJava hooks even if stopping the
        // server throws.
        RxJavaPlugins.reset()
        portal.stop()
        // on a device an error RxJava cannot deliver crashes the app
        assertEquals(emptyList<Throwable>(), undelivered)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The cast fails when something other than DocumentsFragment is on top, such as the PDF
     * screen.
     */
    private fun docs() = (activity.supportFragmentManager.findFragmentByTag("documents_tab") as DocumentsHostFragment)
        .childFragmentManager.findFragmentById(R.id.rootContainer) as DocumentsFragment
    private fun downloads() = docs().toolbar.menu.findItem(R.id.download)
    /**
     * Compares constant states because getDrawable returns a new Drawable instance on each call.
     */
    private fun MenuItem.hasIcon(res: Int) = icon?.constantState == ContextCompat.getDrawable(context, res)!!.constantState
    /**
     * Only the RecyclerView's attached children are read, so rows scrolled out of view are missed.
     */
    private fun rows(rv: RecyclerView = docs().documentsView) = (0 until rv.childCount).map { rv.getChildAt(it) }
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun titles(rv: RecyclerView = docs().documentsView) = rows(rv).map { it.text(R.id.title) }
    private fun crumbs() = (docs().navigationBar.adapter as AutoRefreshDelegationAdapter).items.map { (it as NavigationItem).name }
    private fun row(title: String, rv: RecyclerView = docs().documentsView) = rows(rv).first { it.text(R.id.title) == title }
    private fun tap(title: String, rv: RecyclerView = docs().documentsView) = row(title, rv).performClick().also { idle() }
    /**
     * setRefreshing(true) does not call the listener, so the private listener is called through
     * reflection, as a swipe would call it.
     */
    private fun refresh() {
        val layout = docs().refreshLayout.apply { isRefreshing = true }
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
    /**
     * The exact bytes the portal serves for a file, to compare with what was downloaded.
     */
    private fun served(uuid: String) = File("stubs/portal/data/files/$uuid.pdf").readBytes()

    @Test
    fun browsesDocumentsPartsAndFilesWithBreadcrumbs() {
        assertEquals(listOf(amm, sb), titles())
        assertEquals(listOf("library"), crumbs())
        tap(amm)
        assertEquals(listOf("Volume 1", "Volume 2"), titles())
        tap("Volume 2")
        assertEquals(listOf("AMM Volume 2.pdf"), titles())
        assertEquals(listOf("library", amm, "Volume 2"), crumbs())
        // Crumb 1 is the document, so tapping it shows its parts again.
        rows(docs().navigationBar)[1].performClick().also { idle() }
        assertEquals(listOf("Volume 1", "Volume 2"), titles())
        assertEquals(listOf("library", amm), crumbs())
        tap("Volume 1")
        // Back from a part's file list returns to the document's parts.
        activity.onBackPressed(); idle()
        assertEquals(listOf("library", amm), crumbs())
        activity.onBackPressed(); idle()
        assertEquals(listOf(amm, sb), titles())
        tap(sb)
        // Crumb 0 returns to the top list.
        rows(docs().navigationBar)[0].performClick().also { idle() }
        assertEquals(listOf(amm, sb), titles())
        assertEquals(listOf("library"), crumbs())
    }

    @Test
    fun pullToRefreshSyncsTheListAndDeletesFilesOfDroppedDocuments() {
        val library = File(context.filesDir, "library")
        val strayDoc = File(library, "gone-doc/gone-part/gone-file.pdf").apply { parentFile!!.mkdirs(); writeText("x") }
        val strayFile = File(library, "$ammId/$vol1Id/gone-file.pdf").apply { parentFile!!.mkdirs(); writeText("x") }
        // A file the portal still lists, written with its served content; the sync must keep it.
        val kept = File(library, "$ammId/$vol1Id/$file1Id.pdf").apply { writeBytes(served(file1Id)) }
        val local = documentsLocalDataSource(db, attributes)
        // A stored document the portal does not list, which the sync must drop.
        local.saveAll(listOf(Document("gone-doc", "Old", DocType("t", "X"), emptyList())))
        attributes.save(file1Id, Attributes(true, listOf(3)))

        refresh()
        idleUntil { !File(library, "gone-doc").exists() }
        assertEquals(listOf(ammId, "df625177-a384-4adf-b166-708192a3b4c5"), local.getAll().map { it.uuid }.sorted())
        assertFalse(strayDoc.exists() || strayFile.exists())
        assertTrue(kept.exists())
        // what the device knew about a file survives the sync
        assertEquals(listOf(3), attributes.get(file1Id)!!.bookmarks)
        assertTrue(attributes.get(file1Id)!!.isLoaded)
        assertEquals(listOf(amm, sb), titles())
        assertFalse(docs().refreshLayout.isRefreshing)

        // With the server down, the refresh fails with a toast and leaves the shown list and the
        // store as they were.
        portal.stop()
        refresh()
        idleUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.error_load_data_from_server) }
        assertEquals(listOf(amm, sb), titles())
        assertEquals(2, local.getAll().size)
    }

    @Test
    fun pullToRefreshInsideAPartShowsItsSyncedFiles() {
        tap(amm); tap("Volume 1")
        assertEquals(listOf("AMM Volume 1.pdf"), titles())
        // the portal drops the part's file and adds another
        val changed = createTempDirectory().toFile().also { File("stubs/portal/data").copyRecursively(it) }
        val json = File(changed, "documents.json")
        json.writeText(json.readText().replace("\"$file1Id\", \"name\": \"AMM Volume 1\"", "\"new-file\", \"name\": \"AMM Volume 1 rev 2\""))
        File(changed, "files/$file1Id.pdf").renameTo(File(changed, "files/new-file.pdf"))
        // Restarted on the same port so the address the app already uses stays valid.
        val port = portal.port()
        portal.stop()
        portal = PortalServer.start(changed, port)

        try {
            refresh()
            idleUntil { !docs().refreshLayout.isRefreshing }
            assertEquals(listOf("AMM Volume 1 rev 2.pdf"), titles())
            // Leaving and re-entering the part shows the new file again, so the sync stored it
            // rather than only displaying it.
            activity.onBackPressed(); idle()
            tap("Volume 1")
            assertEquals(listOf("AMM Volume 1 rev 2.pdf"), titles())
        } finally {
            changed.deleteRecursively()
        }
    }

    @Test
    fun searchFiltersFilesByTheTypedText() {
        tap(sb)
        val item = docs().toolbar.menu.findItem(R.id.search)
        item.expandActionView()
        val search = item.actionView as SearchView
        // The query spans all documents and resets the breadcrumbs to the top, even though the
        // search began inside a document.
        search.setQuery("volume", false)
        idleUntil { titles() == listOf("AMM Volume 1.pdf", "AMM Volume 2.pdf") }
        assertEquals(listOf("library"), crumbs())
        // Surrounding spaces and letter case do not affect matching.
        search.setQuery(" SB-2023 ", true)
        idleUntil { titles() == listOf("SB-2023-014.pdf") }
        search.setQuery("nothing like this", false)
        idleUntil { docs().emptyView.isShown }
        // Clearing the query returns to where the search started: that document's parts and its
        // breadcrumbs.
        search.setQuery("", false)
        idle()
        assertTrue(docs().documentsView.isShown)
        assertEquals(listOf("2023"), titles())
        assertEquals(listOf("library", sb), crumbs())
    }

    @Test
    fun tappingAFileDownloadsItWithProgressCancelsAndOpensIt() {
        tap(amm); tap("Volume 1")
        val title = "AMM Volume 1.pdf"
        val target = File(context.filesDir, "library/$ammId/$vol1Id/$file1Id.pdf")
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val online = manager.activeNetworkInfo
        // A disconnected network makes the tap show a toast without creating the file.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        tap(title)
        assertEquals(context.getString(R.string.network_connection_failure), ShadowToast.getTextOfLatestToast())
        assertFalse(target.exists())
        connectivity.setActiveNetworkInfo(online)

        // io work runs step by step and the progress throttle on a hand-moved clock
        val io = ArrayDeque<Runnable>()
        val clock = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { synchronized(io) { io.add(it) } } }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        target.writeBytes(served(file1Id).copyOf(2000)) // left by an interrupted download
        tap(title)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // Tasks queued while others run are run too, because the loop rechecks the queue each
        // time.
        while (io.isNotEmpty()) io.removeFirst().run()
        idle()
        val progress = row(title).findViewById<ProgressBar>(R.id.progressBar)!!
        assertTrue(progress.isShown && !progress.isIndeterminate)
        // The row shows determinate progress and a percent in place of the size.
        assertEquals("33%", row(title).text(R.id.percent))
        assertFalse(row(title).findViewById<View>(R.id.size)!!.isShown)
        // A second tap while the download runs shows the download-running toast.
        tap(title)
        assertEquals(context.getString(R.string.delete_failure_cause_download_running), ShadowToast.getTextOfLatestToast())
        // Cancelling deletes the partial file and hides the cancel button.
        row(title).findViewById<View>(R.id.cancel)!!.performClick()
        idle()
        assertFalse(target.exists())
        assertFalse(row(title).findViewById<View>(R.id.cancel)!!.isShown)

        // The default schedulers come back, so the next download runs by itself and the wait can
        // poll for it.
        RxJavaPlugins.setIoSchedulerHandler(null)
        RxJavaPlugins.setComputationSchedulerHandler(null)
        tap(title)
        idleUntil { attributes.get(file1Id)!!.isLoaded && !row(title).findViewById<View>(R.id.cancel)!!.isShown }
        assertTrue(served(file1Id).contentEquals(target.readBytes()))
        val size = row(title).findViewById<TextView>(R.id.size)!!
        assertTrue(size.isShown)
        // After the download, the size is shown again in the primary text colour.
        assertEquals(ContextCompat.getColor(context, R.color.textColorPrimary), size.currentTextColor)

        // A downloaded file opens in PdfFragment, and back returns to the part's list.
        tap(title)
        val host = activity.supportFragmentManager.findFragmentByTag("documents_tab") as DocumentsHostFragment
        assertTrue(host.childFragmentManager.findFragmentById(R.id.rootContainer) is PdfFragment)
        activity.onBackPressed(); idle()
        assertEquals(listOf(title), titles())
    }

    @Test
    fun downloadsPanelListsUnloadedFilesAndDownloadsThem() {
        assertTrue(downloads().isVisible)
        docs().toolbar.menu.performIdentifierAction(R.id.download, 0)
        idle()
        val panel = docs().childFragmentManager.fragments.filterIsInstance<FilesInfoFragment>().single()
        // The panel lists every file not yet downloaded, across all documents.
        assertEquals(listOf("AMM Volume 1.pdf", "AMM Volume 2.pdf", "SB-2023-014.pdf"), titles(panel.recyclerView))
        assertEquals("Всего: 3 файла, 8,7 кБ", panel.fileInfo.text.toString())

        // Tapping a file in the panel downloads it and drops it from the list, and the total
        // shrinks by its size.
        tap("SB-2023-014.pdf", panel.recyclerView)
        idleUntil { titles(panel.recyclerView).size == 2 }
        assertEquals("Всего: 2 файла, 7,6 кБ", panel.fileInfo.text.toString())
        assertTrue(served("0295840a-d6b7-4d02-a499-a3b4c5d6e7f8").contentEquals(
            File(context.filesDir, "library/df625177-a384-4adf-b166-708192a3b4c5/f1847399-c5a6-4cf1-9388-92a3b4c5d6e7/0295840a-d6b7-4d02-a499-a3b4c5d6e7f8.pdf").readBytes()))
        panel.downloadAll.performClick()
        idleUntil { panel.emptyView.isShown }
        assertEquals(3, attributes.getAll().values.count { it.isLoaded })
        // The toolbar badge stays while the panel is open, even with nothing left to download. It
        // changes only after the panel closes.
        assertTrue(downloads().hasIcon(R.drawable.ic_badge_file_download))

        (0 until panel.toolbar.childCount).map { panel.toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        idle()
        assertFalse(panel.isAdded)
        assertTrue(downloads().hasIcon(R.drawable.ic_file_download_black_24dp))
        docs().toolbar.menu.performIdentifierAction(R.id.download, 0)
        idle()
        // Reopened with nothing left to download, the panel shows its empty view.
        assertTrue(docs().childFragmentManager.fragments.filterIsInstance<FilesInfoFragment>().single().emptyView.isShown)
    }
}
