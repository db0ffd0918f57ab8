/*
 * Robolectric tests drive LoginActivity against a local portal server: each test launches the
 * activity from the package's launch intent, types credentials, presses dialog buttons and then
 * checks visible views, started intents, shared preferences, the app's SQLite databases and the
 * server's record of the user. JUnit builds a new instance for each test method, so the field
 * initializer starts a fresh portal per test and the @After method stops it. awaitMain consumes
 * the recorded start of MainActivity, so one sign-in can be checked only once. The consent dialog
 * sits between a valid form and the server check, so most flows press its positive button before
 * anything else happens.
 */
package com.norvino.skydoc.modules.login

import com.norvino.skydoc.call
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.norvino.skydoc.DeviceIdPlugin
import com.norvino.skydoc.R
import com.norvino.skydoc.idleUntil
import com.norvino.skydoc.modules.main.MainActivity
import com.norvino.skydoc.startPortal
import okhttp3.FormBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    private val portal = startPortal()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = portal.stop()

    private fun launch(): LoginActivity {
        // The !! fails the test at once if the package declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() runs the activity through create, start, resume and visible, so the form is laid
        // out before a test touches it.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /**
     * Values are set exactly as given, so blank or whitespace-only input reaches the form's own
     * validation untouched.
     */
    private fun Activity.signIn(user: String, password: String) {
        findViewById<EditText>(R.id.userNameInputView)!!.setText(user)
        findViewById<EditText>(R.id.passwordInputView)!!.setText(password)
        findViewById<View>(R.id.loginButton)!!.performClick()
        idleUntil { true }
    }

    /**
     * The cast throws when no dialog has been shown yet, which fails the test rather than
     * returning null.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun AlertDialog.press(button: Int) {
        getButton(button).performClick()
        idleUntil { true }
    }

    /**
     * Waits until some activity start is recorded, then removes it from the queue with
     * nextStartedActivity, so a later call sees only later starts.
     */
    private fun Activity.awaitMain() {
        idleUntil { shadowOf(this).peekNextStartedActivity() != null }
        shadowOf(this).nextStartedActivity.let {
            assertEquals(MainActivity::class.java.name, it.component!!.className)
            assertTrue(isFinishing)
        }
    }

    private fun Activity.visible(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    /**
     * Returns column 0 of each row in cursor order; both cursor and database are closed by use. A
     * NULL in that column also ends the list, because generateSequence stops at its first null.
     */
    private fun query(db: String, sql: String): List<String> =
        SQLiteDatabase.openDatabase(app.getDatabasePath(db).path, null, SQLiteDatabase.OPEN_READONLY).use { d ->
            d.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }

    /**
     * The server's user record comes back as one string, which tests search with contains for
     * device ids.
     */
    private fun serverUser(user: String) = portal.call("GET", "api/user", user)

    /**
     * Reads false when the flag was never written.
     */
    private fun privacyAccepted() =
        app.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).getBoolean("privacy_policy", false)

    @Test
    fun firstStartShowsTheLoginForm() {
        val activity = launch()
        assertTrue(activity.visible(R.id.loginFormContainer))
        assertFalse(activity.visible(R.id.progressContainer))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun startWithSavedCredentialsRefreshesUserAndOpensMain() {
        // commit() writes synchronously, so the credentials are stored before launch() reads them.
        app.getSharedPreferences("authorization", Context.MODE_PRIVATE).edit()
            .putString("user_name", "anna").putString("password", "anna-pass").commit()
        // With saved credentials no form input is needed; the activity goes straight on to
        // MainActivity.
        launch().awaitMain()
        assertEquals(listOf("anna"), query("user_db", "SELECT username FROM user"))
        assertTrue(DeviceIdPlugin.DEVICE_ID in query("user_db", "SELECT deviceId FROM device"))
    }

    @Test
    fun emptyFieldsAndWrongPasswordShowErrors() {
        val activity = launch()
        // A user name of two spaces counts as empty: both field errors show and no dialog opens.
        activity.signIn("  ", "")
        assertTrue(activity.visible(R.id.userNameError))
        assertTrue(activity.visible(R.id.passwordError))
        assertNull(ShadowDialog.getLatestDialog())
        activity.signIn("anna", "x")
        assertFalse(activity.visible(R.id.userNameError))
        assertFalse(activity.visible(R.id.passwordError))
        // A filled form first raises the consent dialog; only after accepting does the server
        // reject the password.
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        // The message view may not exist yet, hence the safe call inside the wait.
        idleUntil { dialog().findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.invalid_credentials) }
        assertTrue(dialog().isShowing)
        assertTrue(activity.visible(R.id.loginFormContainer))
        assertFalse(activity.visible(R.id.progressContainer))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signInAsksConsentOnceLoadsDocumentsAndOpensMain() {
        val activity = launch()
        activity.signIn("anna", "anna-pass")
        // Consent is stored only when the positive button is pressed, not when the dialog appears.
        assertFalse(privacyAccepted())
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(privacyAccepted())
        activity.awaitMain()
        assertEquals("anna", app.getSharedPreferences("authorization", Context.MODE_PRIVATE).getString("user_name", null))
        // The server's document list for this account yields three rows in the local files table.
        assertEquals(3, query("documents_db", "SELECT uuid FROM files").size)
        assertTrue(serverUser("anna").contains(DeviceIdPlugin.DEVICE_ID))

        // Clearing the saved credentials makes the next launch show the form instead of signing in
        // on its own.
        activity.loginPresenter.credentialsDataSource.clear()
        val again = launch()
        assertTrue(again.visible(R.id.loginFormContainer))
        // Captures the latest dialog before the second sign-in; assertSame below proves that
        // sign-in opened no new consent dialog, since consent was already stored.
        val consent = dialog()
        again.signIn("anna", "anna-pass")
        assertSame(consent, ShadowDialog.getLatestDialog())
        again.awaitMain()
    }

    @Test
    fun privacyReadOpensPolicyAndDeclineFinishes() {
        val activity = launch()
        activity.signIn("anna", "anna-pass")
        // The neutral button opens the policy page and closes the dialog without storing consent,
        // so signing in again asks once more.
        dialog().press(DialogInterface.BUTTON_NEUTRAL)
        assertEquals("http://www.company.example/aero/policy", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(dialog().isShowing)
        activity.signIn("anna", "anna-pass")
        // Declining finishes the activity, leaves consent unset and attaches no device to the
        // account on the server.
        dialog().press(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
        assertFalse(privacyAccepted())
        assertFalse(serverUser("anna").contains(DeviceIdPlugin.DEVICE_ID))
    }

    @Test
    fun seatLimitLetsUserDetachADeviceAndGoOn() {
        val activity = launch()
        activity.signIn("boris", "boris-pass")
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        idleUntil { activity.supportFragmentManager.fragments.any { it is DeviceManagerDialog } }
        val manager = activity.supportFragmentManager.fragments.filterIsInstance<DeviceManagerDialog>().single()
        // A DialogFragment's views live in its dialog's window, not in the activity's view tree,
        // so lookups go through the window's decor view.
        val root = manager.dialog!!.window!!.decorView
        // This account already has both of its two seats taken, so the device manager opens
        // instead of the main screen.
        assertEquals("2/2", root.findViewById<TextView>(R.id.deviceCount)!!.text.toString())
        val list = root.findViewById<RecyclerView>(R.id.deviceList)!!
        idleUntil { list.childCount == 2 }
        assertEquals("b0b0000000000001", list.getChildAt(0).findViewById<TextView>(R.id.deviceId)!!.text.toString())
        // Deleting one device frees a seat and sign-in continues; the server then lists the other
        // old device and this one.
        list.getChildAt(0).findViewById<View>(R.id.deleteButton)!!.performClick()
        activity.awaitMain()
        val devices = serverUser("boris")
        assertFalse(devices.contains("b0b0000000000001"))
        assertTrue(devices.contains("b0b0000000000002") && devices.contains(DeviceIdPlugin.DEVICE_ID))
    }

    @Test
    fun signInOnADeviceHeldByAnotherAccountNamesThatAccount() {
        // Registers this device to another account first, so signing in as a different user must
        // be refused.
        portal.call("POST", "api/device/add", "carla", FormBody.Builder().add("model", "x").add("uid", DeviceIdPlugin.DEVICE_ID).build())
        val activity = launch()
        activity.signIn("anna", "anna-pass")
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        // The expected text is the string resource formatted with the name of the account holding
        // the device.
        val message = app.getString(R.string.device_attached_to_account_message, "carla")
        idleUntil { dialog().findViewById<TextView>(android.R.id.message)?.text == message }
        assertTrue(activity.visible(R.id.loginFormContainer))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun resetPasswordOpensTheBrowser() {
        val activity = launch()
        activity.findViewById<View>(R.id.restorePasswordButton)!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://portal.example/reset-password", intent.dataString)
    }
}
