package com.norvino.skydoc.modules.login

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import com.norvino.skydoc.R
import com.norvino.skydoc.application.SkyDocApp
import com.norvino.skydoc.base.BasePresenter
import com.norvino.skydoc.data.prefs.SyncronizatinoPrefs
import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.domain.documents.SyncDocumentsUseCase
import com.norvino.skydoc.domain.user.ClearUserDataUseCase
import com.norvino.skydoc.domain.user.DetachDeviceUseCase
import com.norvino.skydoc.extensions.rx.wrapInAsyncTask
import com.norvino.skydoc.models.user.Credentials
import com.norvino.skydoc.models.user.User
import com.norvino.skydoc.network.AuthErrorCode
import com.norvino.skydoc.network.AuthorizationException
import com.norvino.skydoc.network.AuthorizationManager
import com.norvino.skydoc.network.UnableAddDeviceException
import com.norvino.skydoc.utils.NetworkUtils
import io.reactivex.Single
import javax.inject.Inject

/**
 * Start-up: a stored login is re-checked and the documents synced before the tabs open; otherwise
 * the form is shown. Login: authorize, store the credentials, sync, open the tabs.
 */
@InjectViewState
class LoginPresenter : BasePresenter<LoginView>() {

    @Inject lateinit var context: Context
    @Inject lateinit var syncPrefs: SyncronizatinoPrefs
    @Inject lateinit var clearUserDataUseCase: ClearUserDataUseCase
    @Inject lateinit var authorizationManager: AuthorizationManager
    @Inject lateinit var detachDeviceUseCase: DetachDeviceUseCase
    @Inject lateinit var credentialsDataSource: CredentialsDataSource
    @Inject lateinit var syncDocumentsUseCase: SyncDocumentsUseCase

    init {
        // Injected in init, so every field is set before onFirstViewAttach runs.
        SkyDocApp.appComponent.inject(this)
    }

    override fun onFirstViewAttach() {
        viewState.startInitialization()
        // With no stored login, the queued start command is dropped and the form is shown.
        if (authorizationManager.isUserLoggedIn()) checkAuthorization() else viewState.skipViewState()
    }

    /**
     * The local data stays usable offline, so only an authorization error keeps the user out; it
     * wipes the stored session and brings the form back.
     */
    private fun checkAuthorization() {
        syncAndOpenTabs(authorizationManager.checkAuthorization()) { error ->
            if (error is AuthorizationException) {
                // onErrorComplete makes the form come back with the error even if the wipe fails.
                clearUserDataUseCase.clearAllData()
                        .wrapInAsyncTask()
                        .onErrorComplete()
                        .subscribe { onLoginError(error) }
                        .disposeOnDestroy()
            } else {
                // Any other failure, such as no connection, still opens the tabs with the local
                // data.
                viewState.openTabsScreen()
            }
        }
    }

    fun onLoginButtonClick(userName: String, password: String) {
        // Both fields are checked before returning, so both error marks can show at once.
        val isUserNameEmpty = userName.trim().isEmpty()
        val isPasswordEmpty = password.trim().isEmpty()
        if (isUserNameEmpty) viewState.setUserNameErrorVisible(true)
        if (isPasswordEmpty) viewState.setPasswordErrorVisible(true)
        if (isUserNameEmpty || isPasswordEmpty) return

        // Only the user name is trimmed; the password is sent exactly as typed, spaces included.
        val credentials = Credentials(userName.trim(), password)
        if (isPrivacyPolicyAccepted()) {
            login(credentials)
        } else {
            // The login waits until the policy is accepted in the dialog.
            viewState.showPrivacyPolicyDialog(Runnable { login(credentials) })
        }
    }

    private fun isPrivacyPolicyAccepted(): Boolean =
            context.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).getBoolean("privacy_policy", false)

    private fun login(credentials: Credentials) {
        viewState.startAuthorization()
        val authorization = authorizationManager.authorize(credentials)
                .doOnSuccess { credentialsDataSource.save(credentials) }
        syncAndOpenTabs(authorization, ::onLoginError)
    }

    private fun syncAndOpenTabs(authorization: Single<User>, onError: (Throwable) -> Unit) {
        authorization
                .wrapInAsyncTask()
                .doOnSuccess { viewState.startDataLoading() }
                .flatMap { syncDocumentsUseCase() }
                .subscribe({
                    // The sync time is stored only when authorization and sync both succeed.
                    syncPrefs.setLastSyncTimeStamp()
                    viewState.openTabsScreen()
                }, onError)
                .disposeOnDestroy()
    }

    /**
     * The form comes back first: skipViewState clears the queued commands, so an error sent before
     * it would be lost for a view that is not attached yet.
     */
    private fun onLoginError(error: Throwable) {
        viewState.skipViewState()
        when {
            // Branch order matters: the device-limit case must stay ahead of the general
            // AuthorizationException branch.
            error is UnableAddDeviceException ->
                viewState.showError(if (error.deviceOwner == null) R.string.unregistered_device_message
                        else R.string.device_attached_to_account_message, error.deviceOwner)
            error is AuthorizationException && error.code == AuthErrorCode.ERROR_DEVICE_LIMIT_REACHED -> {
                // Falls back to the stored credentials when the error carries none.
                val credentials = error.credentials ?: credentialsDataSource.get()
                // A device-limit error must carry the user here; a null user throws.
                viewState.showDeviceManagerDialog(error.user!!) { device -> detachDevice(device.deviceId, credentials) }
            }
            error is AuthorizationException -> viewState.showError(R.string.invalid_credentials)
            // Connectivity is checked only after the auth cases, so a server verdict always comes
            // first.
            !NetworkUtils.isConnectionAvailable(context) -> viewState.showError(R.string.check_connection)
            else -> viewState.showError(R.string.error_load_data_from_server)
        }
    }

    /**
     * Frees a seat with the credentials of the failed attempt (a start-up check has cleared the
     * stored ones), then logs in again, so the seat check runs anew.
     */
    private fun detachDevice(deviceId: String, credentials: Credentials) {
        viewState.startAuthorization()
        // Done before the detach request starts.
        credentialsDataSource.temp(credentials)
        detachDeviceUseCase(deviceId)
                .wrapInAsyncTask()
                .subscribe({ login(credentials) }, {
                    // As in onLoginError, the form comes back before the error is sent.
                    viewState.skipViewState()
                    viewState.showError(R.string.error_detach_device)
                })
                .disposeOnDestroy()
    }
}
