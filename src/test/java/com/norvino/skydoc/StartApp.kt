/*
 * Boots the launcher activity under Robolectric against a local portal server, optionally types
 * credentials and logs in, and follows the login to its next activity. It then renders the current
 * screen, with any showing dialog, into a PNG. The portal starts first and is stopped in finally,
 * so it is released even when a step fails. The waits run on wall-clock time while draining the
 * main looper, because network replies come from background threads.
 */
package com.norvino.skydoc

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app from the manifest's launcher with the portal stand-in, optionally signs in
 * (-Dskydoc.user, -Dskydoc.password) and writes what the screen shows, dialogs included, to -Dskydoc.screenshot.
 * Run: mvn -q test -Dtest=StartApp [-Dskydoc.user=anna -Dskydoc.password=anna-pass] -Dskydoc.screenshot=target/login.png
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * Resolves the activity class named by the intent's component and drives it through create,
     * start and resume with setup(). The intent must carry an explicit component.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Unlike idleUntil, this has no condition: it always waits the full time, draining queued
     * main-thread work every 20 ms.
     */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun start() {
        val portal = startPortal()
        try {
            val app = RuntimeEnvironment.getApplication()
            var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            settle(500)
            val user = System.getProperty("skydoc.user")
            if (user != null) {
                activity.findViewById<EditText>(R.id.userNameInputView)!!.setText(user)
                activity.findViewById<EditText>(R.id.passwordInputView)!!.setText(System.getProperty("skydoc.password", ""))
                activity.findViewById<View>(R.id.loginButton)!!.performClick()
                settle(200)
                // Only the privacy consent dialog is accepted, recognised by its positive button's
                // text. Any other dialog is left showing.
                dialog()?.getButton(DialogInterface.BUTTON_POSITIVE)
                    ?.takeIf { it.text.toString() == app.getString(R.string.privacy_policy_positive_button) }?.performClick()
                settle(200)
                val first = activity
                // peek leaves the started intent queued so the next line can still take it. A
                // showing dialog also ends the wait.
                idleUntil(30_000) { shadowOf(first).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog()?.isShowing == true }
                shadowOf(first).nextStartedActivity?.let { activity = start(it) }
            }
            settle(System.getProperty("skydoc.settleMs", "2000").toLong())
            val file = File(System.getProperty("skydoc.screenshot", "target/screen.png")).absoluteFile
            file.parentFile.mkdirs()
            val bitmap = draw(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen of ${activity.javaClass.simpleName} written to $file")
        } finally {
            portal.stop()
        }
    }

    /** The activity's window, with a showing dialog's window drawn centred over it. */
    private fun draw(root: View, dialog: Dialog?): Bitmap {
        // root must already be laid out, because a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog?.window?.decorView?.let {
            canvas.drawColor(0x99000000.toInt())
            // Centres the dialog: for example, a 1080-wide screen and a 900-wide dialog give a
            // left offset of 90.
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        return bitmap
    }
}
