/*
 * Shows the signed-in user's account details as a list and handles refresh and logout. The
 * presenter drives the screen by calling this fragment's AccountView methods. Those calls show
 * items, toggle the error, progress and refresh indicators, and open dialogs. User actions go the
 * other way: a swipe-to-refresh or the logout toolbar item is sent to the presenter. Logout and
 * authorization errors both end by opening LoginActivity and finishing the hosting activity.
 */
package com.norvino.skydoc.modules.menu.account

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.norvino.skydoc.R
import com.norvino.skydoc.application.SkyDocApp
import com.norvino.skydoc.extensions.android.setVisible
import com.norvino.skydoc.modules.login.LoginActivity
import com.norvino.skydoc.modules.menu.MenuItemFragment
import com.norvino.skydoc.ui.adapters.base.AdapterDelegatesManager
import com.norvino.skydoc.ui.adapters.base.AutoRefreshDelegationAdapter
import com.norvino.skydoc.ui.adapters.decoration.HorizontalDividerDecoration
import com.norvino.skydoc.ui.adapters.delegates.DeviceSectionAdapterDelegate
import com.norvino.skydoc.ui.adapters.delegates.PropertyNameValueAdapterDelegate
import com.norvino.skydoc.ui.adapters.delegates.SectionAdapterDelegate
import com.norvino.skydoc.ui.adapters.items.ListItem
import com.norvino.skydoc.ui.custom.dialog.alert.CustomAlertDialog

import javax.inject.Inject

class AccountFragment : MenuItemFragment(), AccountView {

    @Inject
    @InjectPresenter
    lateinit var presenter: AccountPresenter

    @ProvidePresenter
    internal fun providePresenter(): AccountPresenter = presenter

    @BindView(R.id.userInfoRecyclerView)
    lateinit var userInfoRecyclerView: RecyclerView
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout: SwipeRefreshLayout
    @BindView(R.id.errorView)
    lateinit var errorView: TextView
    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    private var progressDialog: ProgressDialog? = null

    private lateinit var adapter: AutoRefreshDelegationAdapter

    override fun fragmentLayout(): Int = R.layout.fragment_account

    override fun getTitle(): Int = R.string.menu_item_account

    override fun onAttach(context: Context) {
        // Injection runs before the base attach logic, so the presenter field is set before Moxy
        // can call providePresenter. If menuComponent is null, nothing is injected and any later
        // read of the lateinit presenter throws UninitializedPropertyAccessException.
        SkyDocApp.menuComponent?.inject(this)
        super.onAttach(context)
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupRefreshLayout()
        setupRecyclerView()
    }

    private fun setupToolbar() {
        toolbar.inflateMenu(R.menu.menu_account_fragment)
        toolbar.setOnMenuItemClickListener { onMenuItemSelected(it) }
    }

    /**
     * Returns true for every item id, so the click counts as handled even when the item is not
     * logout.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.logout -> presenter.onLogoutButtonClick()
        }
        return true
    }

    private fun setupRefreshLayout() {
        refreshLayout.setOnRefreshListener { presenter.refreshUserDetails() }
    }

    private fun setupRecyclerView() {
        initAdapter()
        userInfoRecyclerView.addItemDecoration(HorizontalDividerDecoration(context))
        userInfoRecyclerView.layoutManager = LinearLayoutManager(activity)
        (userInfoRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        userInfoRecyclerView.adapter = adapter
    }

    private fun initAdapter() {
        // The manager holds the row delegates for the three kinds of rows this list can show:
        // large section headers, name/value property rows and device sections.
        val manager = AdapterDelegatesManager()
                .addDelegate(SectionAdapterDelegate(SectionAdapterDelegate.LARGE))
                .addDelegate(PropertyNameValueAdapterDelegate())
                .addDelegate(DeviceSectionAdapterDelegate())
        adapter = AutoRefreshDelegationAdapter(manager)
    }

    override fun showUserDetails(userInfo: List<ListItem>) {
        // The refresh layout is shown once data arrives, so the list becomes visible with the
        // first result.
        refreshLayout.setVisible(true)
        adapter.items = userInfo
    }

    override fun setErrorViewVisible(visible: Boolean) {
        errorView.setVisible(visible)
    }

    override fun setRefreshProgressVisible(visible: Boolean) {
        refreshLayout.isRefreshing = visible
    }

    override fun setProgressBarVisible(visible: Boolean) {
        progressBar.setVisible(visible)
    }

    override fun showAuthorizationErrorDialog(message: Int) {
        // The OK button does nothing by itself. The dismiss listener fires on any dismissal,
        // including OK, back or an outside tap, so the user always ends up on the login screen.
        val builder = CustomAlertDialog.Builder(context, R.style.AlertDialogStyle)
        builder.setTitle(R.string.authorization_error)
        builder.setMessage(message)
        builder.setNegativeButton(android.R.string.ok) { _, _ -> }
        builder.setOnDismissListener {
            startLoginActivity()
        }
        builder.show()
    }

    private fun startLoginActivity() {
        // CLEAR_TOP removes any activities above an existing LoginActivity in the task. Finishing
        // the hosting activity stops back navigation from returning to this screen.
        val intent = Intent(context, LoginActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        activity?.finish()
    }

    override fun showLogoutDialog(onConfirm: () -> Unit) {
        // onConfirm runs only from the positive button. The negative button has no listener and
        // just closes the dialog.
        CustomAlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setTitle(R.string.logout_title)
                .setMessage(R.string.account_exit_hint)
                .setPositiveButton(R.string.logout_action) { _, _ -> onConfirm() }
                .setNegativeButton(android.R.string.no, null)
                .create().show()
    }

    override fun startLoginScreen() {
        val intent = Intent(context, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        activity?.finish()
    }

    override fun showLogoutProgressDialog() {
        // The dialog cannot be cancelled, so it stays up until the presenter calls
        // hideLogoutProgressDialog. Keeping the reference is what makes that call possible.
        val dialog = ProgressDialog(context)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setMessage(getString(R.string.clearing_before_exit_status))
        dialog.setCancelable(false)
        dialog.show()
        progressDialog = dialog
    }

    override fun hideLogoutProgressDialog() {
        // Nothing happens if the dialog was never shown.
        progressDialog?.dismiss()
    }
}
