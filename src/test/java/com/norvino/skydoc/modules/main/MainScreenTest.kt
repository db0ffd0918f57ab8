/*
 * Robolectric tests of MainActivity cover switching bottom tabs, stepping back out of a document
 * folder, confirming before exit and handling credentials the server refuses. A portal is started
 * before and stopped after each test. Tab fragments are found by their "documents_tab" and
 * "menu_tab" tags, and the document list by the rootContainer id inside the documents host's child
 * fragment manager. Between steps the tests drain the main looper with idle() or wait with
 * idleUntil for asynchronous loading.
 */
package com.norvino.skydoc.modules.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.norvino.skydoc.R
import com.norvino.skydoc.data.user.local.prefs.AuthorizationPrefs
import com.norvino.skydoc.idleUntil
import com.norvino.skydoc.models.user.Credentials
import com.norvino.skydoc.modules.documents.DocumentsFragment
import com.norvino.skydoc.modules.login.LoginActivity
import com.norvino.skydoc.modules.main.routing.delegate.DocumentsHostFragment
import com.norvino.skydoc.signIn
import com.norvino.skydoc.startPortal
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import portal.PortalServer

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp before each test.
     */
    private lateinit var portal: PortalServer

    @Before fun setUp() {
        portal = startPortal()
    }

    @After fun tearDown() = portal.stop()

    /**
     * Runs every task already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Throws when no dialog has been shown, failing the test.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun tabsSwitchAndBackStepsOutOfTheLibraryThenAsksBeforeLeaving() {
        signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val fm = activity.supportFragmentManager
        val documents = fm.findFragmentByTag("documents_tab") as DocumentsHostFragment
        assertTrue(documents.isVisible)
        // asking for the tab that is shown keeps it shown
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra(MainActivity.TABS_EXTRA_ITEM_POSITION, 0))
        // newIntent delivers the extra to the running activity; asking for position 0 while it is
        // shown leaves the documents tab visible.
        idle()
        assertTrue(documents.isVisible)

        // Opening the menu tab hides the documents fragment rather than removing it.
        activity.bottomNavigationView.findViewById<View>(R.id.navigation_menu)!!.performClick()
        idle()
        assertTrue(fm.findFragmentByTag("menu_tab")!!.isVisible)
        assertTrue(documents.isHidden)
        assertEquals(R.id.navigation_menu, activity.bottomNavigationView.selectedItemId)

        // Going back to position 0 shows documents again and detaches the menu fragment, while the
        // bottom bar's selection follows the shown tab.
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra(MainActivity.TABS_EXTRA_ITEM_POSITION, 0))
        idle()
        assertTrue(documents.isVisible)
        assertTrue(fm.findFragmentByTag("menu_tab")!!.isDetached)
        assertEquals(R.id.navigation_documents, activity.bottomNavigationView.selectedItemId)
        activity.bottomNavigationView.findViewById<View>(R.id.navigation_menu)!!.performClick()
        idle()
        assertTrue(fm.findFragmentByTag("menu_tab")!!.isVisible)
        activity.bottomNavigationView.findViewById<View>(R.id.navigation_documents)!!.performClick()
        idle()

        // The document list sits in the host's child fragment manager under rootContainer.
        val list = (documents.childFragmentManager.findFragmentById(R.id.rootContainer) as DocumentsFragment).documentsView
        idleUntil { list.childCount == 2 }
        // Opening the first row enters it; the first back press returns to the library root
        // without a dialog, which the top-level title confirms.
        list.getChildAt(0).performClick()
        idle()
        activity.onBackPressed()
        idle()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("Aircraft Maintenance Manual", list.getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString())

        // At the root a back press asks before leaving; the negative button keeps the activity and
        // the positive one finishes it.
        activity.onBackPressed()
        assertEquals("Выход из приложения", latestDialog().text(androidx.appcompat.R.id.alertTitle))
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun authorizationErrorFromTheServerShowsDialogThenLoginWithCredentialsCleared() {
        // credentials the portal no longer accepts (the password was changed elsewhere)
        AuthorizationPrefs(context).saveCredentials(Credentials("anna", "old-pass"))
        // Building the activity starts loading with the saved credentials, which the portal
        // refuses.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(context.getString(R.string.authorization_error), latestDialog().text(androidx.appcompat.R.id.alertTitle))
        assertEquals(context.getString(R.string.invalid_credentials), latestDialog().text(android.R.id.message))
        // a second refused request while the dialog is up shows no second dialog
        val documents = (activity.supportFragmentManager.findFragmentByTag("documents_tab") as DocumentsHostFragment)
            .childFragmentManager.findFragmentById(R.id.rootContainer) as DocumentsFragment
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it starts a reload without a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(documents.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Once two toasts have been shown, only one dialog may have been shown in total.
        idleUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        // The negative button sends the user to LoginActivity, finishes this activity and clears
        // the stored credentials.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(AuthorizationPrefs(context).getCredentials().isEmpty())
    }
}
