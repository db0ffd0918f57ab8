/*
 * Hosts the main screen's bottom navigation and hands tab changes to a MainRouter, which reports
 * route changes back through onNavigationItemChanged. Dagger injects the router, the credentials
 * source and the presenter in onCreate. The main component is added in onCreate and cleared in
 * onDestroy, along with the router's listener. A user tap goes from the navigation listener to
 * mainRouter.navigateTo. A router-driven change is mirrored into the bar with the listener
 * detached, so it does not loop back. An authorization error clears credentials and replaces this
 * screen with LoginActivity.
 */
package com.norvino.skydoc.modules.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import butterknife.BindView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norvino.skydoc.R
import com.norvino.skydoc.application.SkyDocApp
import com.norvino.skydoc.base.BaseActivity
import com.norvino.skydoc.dagger.main.MainModule
import com.norvino.skydoc.dagger.utils.DisplayUtils
import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.extensions.view.setCurrentItemPosition
import com.norvino.skydoc.modules.login.LoginActivity
import com.norvino.skydoc.modules.main.routing.MainRouter
import com.norvino.skydoc.modules.main.routing.NavigationItemChangeListener
import com.norvino.skydoc.ui.custom.dialog.alert.CustomAlertDialog
import javax.inject.Inject
import org.jetbrains.anko.itemsSequence

class MainActivity : BaseActivity(), MainView, NavigationItemChangeListener {

    // Properties ======================================================================================================

    @Inject lateinit var mainRouter: MainRouter
    /**
     * Cleared before switching to the login screen after an authorization error.
     */
    @Inject lateinit var credentialsDataSource: CredentialsDataSource

    /**
     * The same instance is handed back by providePresenter, so the presenter Moxy binds is the one
     * Dagger supplied.
     */
    @InjectPresenter
    @Inject lateinit var presenter: MainPresenter

    @BindView(R.id.bottomNavigationView) lateinit var bottomNavigationView: BottomNavigationView
    @BindView(R.id.childContainer) lateinit var childContainer: ViewGroup

    override fun activityLayout() = R.layout.activity_main

    /**
     * currentSelected is shared with onNavigationItemChanged, so a tab chosen by the router is
     * also treated as already selected.
     */
    private val bottomNavigationListener = object : BottomNavigationView.OnNavigationItemSelectedListener {

        var currentSelected: MenuItem? = null

        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            // Returning false for the tab that is already current skips a second navigateTo for
            // the same position.
            if (item == currentSelected) return false
            currentSelected = item
            // The tab's index in the menu is the router position; for example, tapping the third
            // item gives 2, so navigateTo(2) runs.
            val menuItemPosition = bottomNavigationView.menu.itemsSequence().indexOf(item)
            mainRouter.navigateTo(menuItemPosition)
            return true
        }
    }

    // Public ==========================================================================================================

    // Presenters

    @ProvidePresenter fun providePresenter(): MainPresenter {
        // Reads the lateinit presenter, so this works only after Dagger injection in onCreate.
        return presenter
    }

    // View implementation

    override fun showAuthorizationErrorDialog(@StringRes message: Int) {
        CustomAlertDialog.Builder(this, R.style.AlertDialogStyle).apply {
            setTitle(R.string.authorization_error)
            setMessage(message)
            setNegativeButton(android.R.string.ok) { _, _ -> }

            // Any dismissal, whether by OK, back or touching outside, ends the session.
            setOnDismissListener { startLoginActivity() }
            show()
        }
    }

    // MainActivity interface

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, because providePresenter reads the lateinit
        // presenter and would throw if it were still uninitialized.
        SkyDocApp.addMainComponent(MainModule(this)).inject(this)
        mainRouter.setListener(this)
        super.onCreate(savedInstanceState)
        setScreenOrientation()
        setFullScreen()
    }

    private fun setScreenOrientation() {
        // Only phones are locked to portrait; other devices keep the default orientation.
        if (DisplayUtils.isPhone(this)) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun setFullScreen() {
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Lays content out under the status bar and keeps that layout stable when system bars
            // change; FLAG_KEEP_SCREEN_ON stops the screen from dimming.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Only a fresh start forces position 0; when state is being restored, the first item is
        // not selected again.
        setupBottomNavigationView(savedInstanceState != null)
        if (DisplayUtils.isTablet(this)) {
            // The ABOVE rule is added only when the container sits in a RelativeLayout; with other
            // params the layout is left unchanged.
            val params = childContainer.layoutParams as? RelativeLayout.LayoutParams
            params?.let {
                it.addRule(RelativeLayout.ABOVE, R.id.bottomNavigationView)
                childContainer.layoutParams = it
            }
        }
    }

    private fun setupBottomNavigationView(isRestoringState: Boolean) {
        bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavigationListener)
        if (!isRestoringState) {
            bottomNavigationView.setCurrentItemPosition(0)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        // A missing extra gives -1 and is ignored, while for example an extra of 1 routes to
        // position 1.
        val itemPosition = intent.getIntExtra(TABS_EXTRA_ITEM_POSITION, -1)
        if (itemPosition != -1) {
            mainRouter.navigateTo(itemPosition)
        }
    }

    override fun onNavigationItemChanged(itemPosition: Int) {
        // Unsubscribing from event
        bottomNavigationView.setOnNavigationItemSelectedListener(null)
        // Changing selected position
        val item = bottomNavigationView.menu.getItem(itemPosition)
        // Without this update, the next user tap on this tab would not match currentSelected and
        // would navigate again.
        bottomNavigationListener.currentSelected = item
        bottomNavigationView.setSelectedItemId(item.itemId)
        // Restoring subscription
        bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavigationListener)
    }

    override fun onBackPressed() {
        // The router gets the back press first; only when it declines is the user asked to confirm
        // leaving the app.
        if (mainRouter.handleBackPressed()) return
        CustomAlertDialog.Builder(this, R.style.AlertDialogStyle)
            .setTitle("Выход из приложения")
            .setMessage("Вы действительно хотите выйти из приложения?")
            .setPositiveButton(android.R.string.yes) { _, _ ->
                super.onBackPressed()
            }
            .setNegativeButton(android.R.string.no, null)
            .create().show()
    }

    private fun startLoginActivity() {
        credentialsDataSource.clear()
        // CLEAR_TOP together with finish() keeps the user from returning to this screen from the
        // login screen.
        val intent = Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        // Undoes the setup from onCreate, so the router keeps no reference to this destroyed
        // activity.
        mainRouter.setListener(null)
        SkyDocApp.clearMainComponent()
        super.onDestroy()
    }

    companion object {
        const val TABS_EXTRA_ITEM_POSITION: String = "itemPosition"
    }
}
