/*
 * Login screen view: a button click reads the two fields and hands them to LoginPresenter, which
 * then drives the screen through LoginView callbacks. Those callbacks swap the login form for a
 * progress panel with a status line, flag fields in error, show privacy policy, error and device
 * manager dialogs, and finally open MainActivity. Text listeners hide a field's error once the
 * user types into it. The presenter comes from Moxy's @InjectPresenter, and the views come from
 * ButterKnife @BindView ids that must exist in the layout returned by activityLayout.
 */
package com.norvino.skydoc.modules.login

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.arellomobile.mvp.presenter.InjectPresenter
import com.norvino.skydoc.R
import com.norvino.skydoc.base.BaseActivity
import com.norvino.skydoc.models.user.Device
import com.norvino.skydoc.models.user.User
import com.norvino.skydoc.modules.main.MainActivity
import com.norvino.skydoc.ui.custom.dialog.alert.CustomAlertDialog
import com.norvino.skydoc.ui.utils.SimpleTextChangeListener

class LoginActivity : BaseActivity(), LoginView {

    @InjectPresenter
    lateinit var loginPresenter: LoginPresenter

    @BindView(R.id.progressContainer)
    lateinit var progressContainer: View

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.progressStatus)
    lateinit var progressStatus: TextView

    @BindView(R.id.loginFormContainer)
    lateinit var loginFormContainer: View

    @BindView(R.id.userNameInputView)
    lateinit var userNameInputView: EditText

    @BindView(R.id.passwordInputView)
    lateinit var passwordInputView: EditText

    @BindView(R.id.userNameError)
    lateinit var userNameError: TextView

    @BindView(R.id.passwordError)
    lateinit var passwordError: TextView

    @OnClick(R.id.loginButton)
    internal fun onLoginButtonClick() {
        val userName = userNameInputView.text.toString()
        val password = passwordInputView.text.toString()
        loginPresenter.onLoginButtonClick(userName, password)
    }

    @OnClick(R.id.restorePasswordButton)
    internal fun onRestorePasswordButtonClick() {
        // FLAG_ACTIVITY_NO_HISTORY keeps the browser activity out of the back stack once the user
        // leaves it.
        val browserIntent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        browserIntent.data = Uri.parse("https://portal.example/reset-password")
        startActivity(browserIntent)
    }

    private val loginTextChangeListener = object : SimpleTextChangeListener() {
        // Only hides the error: emptying the field again does not bring it back, since only the
        // presenter turns errors on.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                setUserNameErrorVisible(false)
            }
        }
    }

    private val passwordTextChangeListener = object : SimpleTextChangeListener() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                setPasswordErrorVisible(false)
            }
        }
    }

    override fun activityLayout() : Int { return R.layout.activity_login }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestStoragePermissions()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Each listener is tied to its own field, so typing in one field never clears the other
        // field's error.
        userNameInputView.addTextChangedListener(loginTextChangeListener)
        passwordInputView.addTextChangedListener(passwordTextChangeListener)
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        progressContainer.visibility = if (isVisible) VISIBLE else GONE
    }

    override fun setContentVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) VISIBLE else GONE
        loginFormContainer.visibility = visibility
    }

    override fun setProgressStatus(status: String) {
        progressStatus.text = status
    }

    override fun openTabsScreen() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)

        // Finishing after the start means Back from MainActivity does not return to the login
        // form.
        this.finish()
    }

    /**
     * Resets to the plain form: progress panel hidden, login form shown.
     */
    override fun skipViewState() {
        setProgressVisibility(false)
        setContentVisibility(true)
    }

    override fun setUserNameErrorVisible(isVisible: Boolean) {
        setErrorVisible(userNameInputView, userNameError, isVisible)
    }

    override fun setPasswordErrorVisible(isVisible: Boolean) {
        setErrorVisible(passwordInputView, passwordError, isVisible)
    }

    /**
     * SRC_IN tints every visible pixel of the field background with colorError; the safe call
     * skips the tint when there is no background, and only the error text is toggled then.
     */
    private fun setErrorVisible(inputView: EditText, errorView: TextView, visible: Boolean) {
        if (visible) {
            val color = resources.getColor(R.color.colorError)
            inputView.background?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            errorView.visibility = VISIBLE
        } else {
            inputView.background?.clearColorFilter()
            errorView.visibility = GONE
        }
    }

    /**
     * startDataLoading, startAuthorization and startInitialization differ only in the status
     * string; each hides the form and shows the progress panel.
     */
    override fun startDataLoading() {
        setContentVisibility(false)
        setProgressVisibility(true)
        setProgressStatus(getString(R.string.data_loading))
    }

    override fun startAuthorization() {
        setContentVisibility(false)
        setProgressVisibility(true)
        setProgressStatus(getString(R.string.auth_started_status))
    }

    override fun startInitialization() {
        setContentVisibility(false)
        setProgressVisibility(true)
        setProgressStatus(getString(R.string.app_init_status))
    }

    /**
     * The dialog cannot be dismissed by back or outside touch, so one of three buttons must be
     * chosen. Only the positive button records acceptance and runs the callback; neutral opens the
     * policy page and closes the dialog without running it; negative finishes the activity.
     */
    override fun showPrivacyPolicyDialog(callback: Runnable) {
        val builder = CustomAlertDialog.Builder(this, R.style.AlertDialogStyle)
        builder.setCancelable(false)
        builder.setTitle(R.string.privacy_policy_dialog_title)
        builder.setMessage(R.string.privacy_policy_dialog_message)
        builder.setPositiveButton(R.string.privacy_policy_positive_button) { dialog, _ ->
            getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).edit()
                .putBoolean("privacy_policy", true)
                .apply()
            // The acceptance flag is written with apply(), which updates memory at once and saves
            // to disk in the background, before the callback continues the flow.
            dialog.cancel()
            callback.run()
        }
        builder.setNeutralButton(R.string.privacy_policy_neutral_button) { dialog, _ ->
            val openLink = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("http://www.company.example/aero/policy")
            }
            startActivity(openLink)
            dialog.cancel()
        }
        builder.setNegativeButton(R.string.privacy_policy_negative_button) { _, _ -> finish() }
        builder.show()
    }

    override fun showError(message: Int, vararg cause: String?) {
        // The vararg is spread into getString as format arguments: a resource "Error: %1$s" with
        // cause "timeout" becomes "Error: timeout", then shows the same dialog as the String
        // overload.
        showError(getString(message, *cause))
    }

    override fun showError(message: String) {
        val builder = CustomAlertDialog.Builder(this, R.style.AlertDialogStyle)
        builder.setTitle(R.string.VideoView_error_title)
        builder.setMessage(message)
        builder.setNegativeButton(android.R.string.ok) { _, _ -> }
        builder.show()
    }

    override fun showDeviceManagerDialog(user: User, onDeviceDeleteCallback: (Device) -> Unit) {
        val dialog = DeviceManagerDialog().apply {
            arguments = Bundle().apply {
                // The user travels as a Parcelable argument under key "user", while the delete
                // callback is set directly on the dialog instance.
                putParcelable("user", user)
            }
            setOnDeviceDeleteCallback(onDeviceDeleteCallback)
        }
        dialog.show(supportFragmentManager, "")
    }

    private fun requestStoragePermissions() {
        // On API levels below 23 (Marshmallow) it returns at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
    }
}
