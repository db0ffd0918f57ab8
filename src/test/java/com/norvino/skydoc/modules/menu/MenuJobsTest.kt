/*
 * Robolectric tests of the menu tab check its list, the account, help and about screens, and the
 * manual download with its progress, cancel and offline cases. openMenu signs in, builds
 * MainActivity into the shared main field, clicks the second bottom item and returns the
 * MenuFragment; open then clicks a row and returns the fragment placed in menuItemsContainer, so
 * every test calls openMenu before anything reads main. A portal is started before each test, and
 * afterwards RxJavaPlugins is reset and the portal stopped, so scheduler and error handlers set
 * inside a test do not carry over. Server state is changed through portal.call, and the UI is read
 * back by collecting text from view trees.
 */
package com.norvino.skydoc.modules.menu

import com.norvino.skydoc.call
import com.norvino.skydoc.documentsLocalDataSource
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvino.skydoc.BuildConfig
import com.norvino.skydoc.DeviceIdPlugin
import com.norvino.skydoc.R
import com.norvino.skydoc.dagger.application.modules.DocumentsModule
import com.norvino.skydoc.dagger.application.modules.UserModule
import com.norvino.skydoc.data.user.local.prefs.AuthorizationPrefs
import com.norvino.skydoc.idleUntil
import com.norvino.skydoc.modules.login.LoginActivity
import com.norvino.skydoc.modules.main.MainActivity
import com.norvino.skydoc.modules.menu.about.AboutFragment
import com.norvino.skydoc.modules.menu.account.AccountFragment
import com.norvino.skydoc.modules.menu.help.HelpFragment
import com.norvino.skydoc.signIn
import com.norvino.skydoc.startPortal
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import portal.PortalServer
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {

    private lateinit var portal: PortalServer
    /**
     * Set by openMenu; reading it earlier throws because it is lateinit.
     */
    private lateinit var main: MainActivity
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        portal = startPortal()
        // FileProvider caches its roots statically, and each test has a new filesDir
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    @After
    fun tearDown() {
        // Removes the io scheduler and error handlers that some tests install.
        RxJavaPlugins.reset()
        portal.stop()
    }

    /**
     * Runs every task already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A signed-in user starts the main screen and switches to the menu tab. */
    private fun openMenu(user: String): MenuFragment {
        signIn(user)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
        // getItem(1) picks the second bottom item by position, then clicks the view carrying that
        // item's id.
        nav.findViewById<View>(nav.menu.getItem(1).itemId)!!.performClick()
        idle()
        // The menu tab host keeps MenuFragment in its child fragment manager under rootContainer.
        return main.supportFragmentManager.findFragmentByTag("menu_tab")!!.childFragmentManager
            .findFragmentById(R.id.rootContainer) as MenuFragment
    }

    /**
     * idle() lets the fragment transaction commit before the container is read; the !! fails if
     * nothing was placed there.
     */
    private fun MenuFragment.open(position: Int): Fragment {
        row(position).performClick()
        idle()
        return childFragmentManager.findFragmentById(R.id.menuItemsContainer)!!
    }

    private fun MenuFragment.row(position: Int) =
        menuItemsList.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Collects text depth-first in child order; TextView is checked first, so its subclasses count
     * as text too. A row holding a title TextView and an icon yields just the title.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun refresh(account: AccountFragment) {
        // Calls the private listener field of SwipeRefreshLayout to start a reload without a swipe
        // gesture.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(account.refreshLayout, "mListener").onRefresh()
    }

    private fun logout(account: AccountFragment) {
        // Checks the confirmation text, then confirms; it does not wait afterwards, so callers
        // wait for the outcome themselves.
        account.toolbar.menu.performIdentifierAction(R.id.logout, 0)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.account_exit_hint), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun signedIn() = !AuthorizationPrefs(app).getCredentials().isEmpty()

    /**
     * runCatching turns any failure of the local source into null, so no stored user and a read
     * error look alike.
     */
    private fun storedUser() = runCatching { UserModule.provideUserLocalDataSource(UserModule.provideUserDatabaseManager(app)).get() }.getOrNull()

    private fun storedDocuments() = documentsLocalDataSource(DocumentsModule.provideDocumentsDatabaseManager(app)).getAll()

    private fun HelpFragment.guide() = view!!.findViewById<View>(R.id.user_guide_item)!!

    /** The intent inside the chooser the screen started. */
    private fun chosen(): Intent = shadowOf(main).nextStartedActivity.let {
        assertEquals(Intent.ACTION_CHOOSER, it.action)
        it.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun menuListsItemsAndOpensEachOneAtATime() {
        val menu = openMenu("anna")
        // Each row's first text is its label, read for positions 0 to 2.
        assertEquals(listOf("Учётная запись", "Помощь", "О приложении"), (0..2).map { texts(menu.row(it))[0] })
        assertTrue(menu.open(0) is AccountFragment)
        // On a phone layout an opened item is pushed on the back stack; back pops it and leaves
        // the container empty.
        assertEquals(1, menu.childFragmentManager.backStackEntryCount)
        main.onBackPressed()
        idle()
        assertNull(menu.childFragmentManager.findFragmentById(R.id.menuItemsContainer))
        assertTrue(menu.open(1) is HelpFragment)
        main.onBackPressed()
        idle()
        assertTrue(menu.open(2) is AboutFragment)
        // Opening after back still leaves one entry, so items are never stacked on one another.
        assertEquals(1, menu.childFragmentManager.backStackEntryCount)
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    fun tabletOpensAccountBesideTheListAndHighlightsTheSelectedItem() {
        val menu = openMenu("anna")
        val selected = app.getColor(R.color.colorSelectionAccent)
        // Rows count as selected when their ColorDrawable background has the selection colour; the
        // cast fails for any other background.
        fun highlighted() = (0..2).filter { (menu.row(it).background as ColorDrawable).color == selected }
        // The account opens without a tap, and switching items replaces it with no back stack
        // entry.
        assertTrue(menu.childFragmentManager.findFragmentById(R.id.menuItemsContainer) is AccountFragment)
        assertEquals(listOf(0), highlighted())
        assertTrue(menu.open(1) is HelpFragment)
        assertEquals(listOf(1), highlighted())
        assertEquals(0, menu.childFragmentManager.backStackEntryCount)
    }

    @Test
    @Config(qualifiers = "h900dp")
    fun accountShowsTheUserAndPullToRefreshReloadsItFromTheServer() {
        val account = openMenu("anna").open(0) as AccountFragment
        idleUntil { account.userInfoRecyclerView.adapter!!.itemCount > 0 }
        // Built from Build fields in the same way as the current device's row.
        val model = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
        // Labels and values alternate, followed by the device count and one label and model pair
        // per device.
        assertEquals(listOf("Данные пользователя", "Пользователь", "anna", "Эл. почта", "anna.berg@aero.example", "Компания", "Aero",
            "Устройства", "2/3", "Устройство", model, "Устройство", "samsung SM-T580"), texts(account.userInfoRecyclerView))

        // A third device added on the server appears after refresh as 3/3.
        portal.call("POST", "api/device/add", "anna", FormBody.Builder().add("model", "Acer A1").add("uid", "acer-1").build())
        refresh(account)
        idleUntil { !account.refreshLayout.isRefreshing && "3/3" in texts(account.userInfoRecyclerView) }
        // drop(8) skips the header, three label and value pairs and the devices label (1 + 6 + 1),
        // so the list starts at the count.
        assertEquals(listOf("3/3", "Устройство", model, "Устройство", "Acer A1", "Устройство", "samsung SM-T580"),
            texts(account.userInfoRecyclerView).drop(8))
    }

    @Test
    fun accountThatLostItsSeatIsLoggedOutWithTheErrorDialog() {
        val account = openMenu("carla").open(0) as AccountFragment
        // Deleting this device and filling the freed seat leaves it unregistered, so the next
        // refresh signs the user out.
        portal.call("DELETE", "api/device/${DeviceIdPlugin.DEVICE_ID}", "carla")
        portal.call("POST", "api/device/add", "carla", FormBody.Builder().add("model", "Acer A1").add("uid", "acer-1").build())
        refresh(account)
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.unregistered_device_message), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertFalse(signedIn())
        assertNull(storedUser())
        assertTrue(storedDocuments().isEmpty())
        // Local data is already cleared while the dialog shows, but no screen opens until it is
        // dismissed.
        assertNull(shadowOf(main).nextStartedActivity)
        dialog.dismiss()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun logoutAsksThenDetachesTheDeviceAndClearsEverything() {
        val account = openMenu("anna").open(0) as AccountFragment
        // A file under library checks that logout also deletes downloaded files.
        val downloaded = File(app.filesDir, "library/d/p/f.pdf").apply { parentFile!!.mkdirs(); writeText("x") }
        assertTrue(storedDocuments().isNotEmpty())
        logout(account)
        // The condition also asserts the target whenever an intent appears, since
        // nextStartedActivity consumes it.
        idleUntil { shadowOf(main).nextStartedActivity?.also {
            assertEquals(LoginActivity::class.java.name, it.component!!.className) } != null }
        assertFalse(DeviceIdPlugin.DEVICE_ID in portal.call("GET", "api/user", "anna"))
        assertFalse(signedIn())
        assertNull(storedUser())
        assertTrue(storedDocuments().isEmpty())
        assertFalse(downloaded.exists())
        assertTrue(main.isFinishing)
    }

    @Test
    fun unreachableServerKeepsTheUserLoggedIn() {
        val account = openMenu("anna").open(0) as AccountFragment
        idleUntil { account.userInfoRecyclerView.adapter!!.itemCount > 0 }
        // With the portal stopped, both the refresh and logout's detach request fail.
        portal.stop()
        refresh(account)
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_load_data_from_server) }
        assertTrue("2/3" in texts(account.userInfoRecyclerView))
        // A failed detach keeps credentials and the stored user, closes the dialog and opens no
        // screen.
        logout(account)
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_detach_device) }
        assertTrue(signedIn())
        assertEquals("anna", storedUser()!!.username)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)
    }

    @Test
    fun helpDownloadsTheUpdateAndOpensTheManualThroughTheFileProvider() {
        // A stored copy with an older name makes help offer an update.
        val old = File(app.filesDir, "manual/1.0.0.pdf").apply { parentFile!!.mkdirs(); writeText("old") }
        val help = openMenu("anna").open(1) as HelpFragment
        assertEquals(app.getString(R.string.state_has_updates), help.state.text)
        // io work runs at once: the download has ended before the manual's task subscribes to it
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        help.guide().performClick()
        idleUntil { help.state.text == app.getString(R.string.last_version_file) }
        assertEquals(View.INVISIBLE, help.progressBar.visibility)
        // toList compares contents, where assertEquals on two arrays would compare identity.
        assertEquals(File("stubs/portal/data/manual/doc-1.0.1.pdf").readBytes().toList(),
            File(app.filesDir, "manual/1.0.1.pdf").readBytes().toList())
        // The older copy is deleted once the new one is saved.
        assertFalse(old.exists())
        // With the latest copy present, a tap opens it instead of downloading.
        help.guide().performClick()
        idle()
        val view = chosen()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("content://com.norvino.skydoc.provider/manual/1.0.1.pdf"), view.data)
        // The mask checks the read grant is set whatever other flags are present.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    fun helpDownloadShowsProgressRefusesAnotherTapAndCanBeCancelled() {
        val menu = openMenu("anna")
        // the manual's server sends half of the file, the second part after the progress throttle, then stalls
        val stall = ServerSocket(0, 0, InetAddress.getLoopbackAddress())
        // The server thread adds sockets while the test thread closes them, so the list must allow
        // concurrent use.
        val open = CopyOnWriteArrayList<Socket>()
        // A daemon thread cannot keep the JVM alive; runCatching ends the loop once closing the
        // server socket makes accept throw.
        thread(isDaemon = true) {
            runCatching { while (true) stall.accept().also { open += it }.getOutputStream().run {
                // The header promises 1000 bytes; 100 arrive at once and 400 more after 600 ms,
                // 500 in all, so progress can reach 10% and then 50% before the read blocks.
                write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n".toByteArray() + ByteArray(100)); flush()
                Thread.sleep(600); write(ByteArray(400)); flush() } }
        }
        // The download address is taken from this property, so it points at the stalling server.
        System.setProperty("skydoc.portal.url", "http://127.0.0.1:${stall.localPort}/")
        val undelivered = mutableListOf<Throwable>()
        // Errors RxJava cannot deliver are collected here instead of going to the default handler.
        RxJavaPlugins.setErrorHandler { undelivered += it }
        try {
            val help = menu.open(1) as HelpFragment
            assertEquals(app.getString(R.string.state_not_downloaded), help.state.text)
            help.guide().performClick()
            idle()
            assertEquals(View.VISIBLE, help.progressBar.visibility)
            // Waits for the first chunk to move the progress bar.
            idleUntil { help.progressBar.progress > 0 }
            assertTrue(help.state.text.startsWith("Загрузка... "))
            // a tap while the manual downloads opens nothing
            help.guide().performClick()
            idle()
            assertEquals(app.getString(R.string.delete_failure_cause_download_running), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(main).nextStartedActivity)
            // During a download this button cancels it.
            help.downloadButton.performClick()
            idle()
            // the stalled read ends with an error after the cancel; it must not reach RxJava's global handler
            open.forEach { it.close() }
            // Gives the background read time to fail after its socket is closed.
            Thread.sleep(500)
            assertEquals(emptyList<Throwable>(), undelivered)
            assertEquals(app.getString(R.string.state_not_downloaded), help.state.text)
            assertEquals(View.INVISIBLE, help.progressBar.visibility)
            // No partial file is kept after cancelling.
            assertFalse(File(app.filesDir, "manual/1.0.1.pdf").exists())
            main.onBackPressed()
            idle()
            // Reopening help after back still shows the manual as not downloaded.
            assertEquals(app.getString(R.string.state_not_downloaded), (menu.open(1) as HelpFragment).state.text)
        } finally {
            // Runs even when an assertion fails, ending the server thread's accept loop and any
            // blocked reads.
            stall.close()
            open.forEach { it.close() }
        }
    }

    @Test
    fun helpOfflineOpensAnOlderCopyOrSaysThereIsNoNetwork() {
        val help = openMenu("anna").open(1) as HelpFragment
        // A null active network makes the device look offline; with no stored copy, a tap only
        // shows a toast.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        help.guide().performClick()
        idle()
        assertEquals(app.getString(R.string.network_connection_failure), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
        // Offline, an older stored copy is opened through the provider instead.
        File(app.filesDir, "manual/1.0.0.pdf").writeText("old")
        help.guide().performClick()
        idle()
        assertEquals(Uri.parse("content://com.norvino.skydoc.provider/manual/1.0.0.pdf"), chosen().data)
    }

    @Test
    fun helpDialsWritesAndCopiesTheSupportContacts() {
        val help = openMenu("anna").open(1) as HelpFragment
        val phone = help.view!!.findViewById<TextView>(R.id.phone)!!
        val email = help.view!!.findViewById<TextView>(R.id.email)!!
        phone.performClick()
        idle()
        val dial = chosen()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+7 000 000-00-00", dial.data.toString())
        email.performClick()
        idle()
        val mail = chosen()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@company.example", mail.data.toString())
        // The subject carries the app version.
        assertEquals("SkyDoc Android (1.0.1)", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        for (view in listOf(phone, email)) {
            // Clearing toasts lets each pass check only the toast from its own long click.
            ShadowToast.reset()
            // A handled long click returns true and copies the view's text to the clipboard.
            assertTrue(view.performLongClick())
            assertEquals(view.text, clipboard.primaryClip!!.getItemAt(0).text)
            assertEquals(app.getString(R.string.text_copied_to_clipboard), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aboutShowsVersionBuildDateAndCopyright() {
        val about = openMenu("anna").open(2) as AboutFragment
        assertEquals("1.0.1", about.buildVersion.text)
        assertEquals(SimpleDateFormat("dd.MM.yyyy").format(BuildConfig.buildTime), about.buildDate.text)
        // The year is read at run time, matching the year the screen shows.
        assertEquals("© ${Calendar.getInstance()[Calendar.YEAR]} SkyDoc", about.copyright.text)
    }
}
