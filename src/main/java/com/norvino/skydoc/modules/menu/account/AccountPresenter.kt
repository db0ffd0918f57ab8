/*
 * Drives the account screen: it loads the current user, turns it into a flat list of section
 * headers and name/value rows, and pushes that list to the view. A manual refresh goes through
 * checkAuthorization instead of getUserUseCase. An authorization failure clears stored user data
 * before an error dialog appears. Logout asks for confirmation, detaches this device, clears
 * stored data and then opens the login screen. Each subscription is handed to disposeOnDestroy,
 * and all view calls go through viewState.
 */
package com.norvino.skydoc.modules.menu.account

import com.arellomobile.mvp.InjectViewState
import com.norvino.skydoc.R
import com.norvino.skydoc.base.BasePresenter
import com.norvino.skydoc.domain.user.ClearUserDataUseCase
import com.norvino.skydoc.domain.user.DetachDeviceUseCase
import com.norvino.skydoc.domain.user.GetUserUseCase
import com.norvino.skydoc.extensions.rx.andThenDo
import com.norvino.skydoc.extensions.rx.observeOnMainThread
import com.norvino.skydoc.models.user.User
import com.norvino.skydoc.network.AuthErrorCode
import com.norvino.skydoc.network.AuthorizationException
import com.norvino.skydoc.network.AuthorizationManager
import com.norvino.skydoc.ui.adapters.items.DeviceSection
import com.norvino.skydoc.ui.adapters.items.ListItem
import com.norvino.skydoc.ui.adapters.items.PropertyNameValueItem
import com.norvino.skydoc.ui.adapters.items.Section
import com.norvino.skydoc.utils.DeviceInfoProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

@InjectViewState
class AccountPresenter(
        private val getUserUseCase: GetUserUseCase,
        private val authorizationManager: AuthorizationManager,
        private val detachDeviceUseCase: DetachDeviceUseCase,
        private val clearUserDataUseCase: ClearUserDataUseCase
) : BasePresenter<AccountView>() {

    /**
     * Runs for the first attached view. doOnEvent hides the spinner on both success and error. On
     * error, the error view is shown instead of the list.
     */
    override fun onFirstViewAttach() {
        viewState.setProgressBarVisible(true)
        getUserUseCase.invoke()
                .flatMap(::getUserDetails)
                .doOnEvent { _, _ -> viewState.setProgressBarVisible(false) }
                .subscribe(viewState::showUserDetails, { viewState.setErrorViewVisible(true) })
                .let { disposeOnDestroy(it) }
    }

    /**
     * fromCallable defers building the list until subscription, so getUiData runs on the thread
     * where the upstream value arrives.
     */
    private fun getUserDetails(user: User): Single<List<ListItem>> = Single.fromCallable {
        getUiData(user)
    }

    /**
     * doFinally hides the pull-to-refresh indicator after success, error or disposal. An
     * AuthorizationException goes to onAuthError. Any other error only shows a toast and leaves
     * the current list on screen.
     */
    fun refreshUserDetails() {
        authorizationManager.checkAuthorization()
                .observeOnMainThread()
                .flatMap(::getUserDetails)
                .doFinally { viewState.setRefreshProgressVisible(false) }
                .subscribe(viewState::showUserDetails) { error ->
                    if (error is AuthorizationException) {
                        onAuthError(error)
                    } else {
                        viewState.showToast(R.string.error_load_data_from_server)
                    }
                }
                .let { disposeOnDestroy(it) }
    }

    /**
     * Stored user data is cleared before the dialog, so the dialog appears only after clearing
     * ends; a failed clear still shows it.
     */
    private fun onAuthError(error: AuthorizationException) {
        clearUserDataUseCase.clearAllData()
                .onErrorComplete()
                .subscribe {
                    viewState.showAuthorizationErrorDialog(
                            when (error.code) {
                                AuthErrorCode.ERROR_INVALID_CREDENTIALS -> R.string.invalid_credentials
                                AuthErrorCode.ERROR_DEVICE_LIMIT_REACHED, AuthErrorCode.ERROR_UNABLE_ADD_DEVICE ->
                                    R.string.unregistered_device_message
                            }
                    )
                }
                .let { disposeOnDestroy(it) }
    }

    /**
     * The order is fixed: the user header, the personal rows, the device header with its count,
     * then one row per device.
     */
    private fun getUiData(user: User): List<ListItem> {
        val items = mutableListOf<ListItem>()
        items.add(Section(R.string.user_data_info))
        items.addAll(getUserPersonalData(user))
        items.add(DeviceSection(R.string.devices, getDeviceCountFormatted(user)))
        items.addAll(getDevicesSectionItems(user))
        return items
    }

    private fun getUserPersonalData(user: User): List<ListItem> {
        val items = mutableListOf<ListItem>()
        items.add(PropertyNameValueItem(R.string.user, user.username))
        items.add(PropertyNameValueItem(R.string.email, user.email))
        // The company row is added only when both company and its name are non-null, so the
        // section has two or three rows.
        user.company?.name?.let { items.add(PropertyNameValueItem(R.string.company, it)) }
        return items
    }

    private fun getDevicesSectionItems(user: User): List<ListItem> {
        // With current model "Pixel 5" and devices Galaxy, pixel 5, Acer, the case-insensitive
        // match comes first. Acer and Galaxy follow, ordered by case-sensitive compareTo.
        val currentDeviceModel = DeviceInfoProvider.getDeviceModel()
        // The current device goes first, the others are ordered by model name
        return user.devicesAttachedToApp.sortedWith(Comparator { device1, device2 ->
            when {
                // Devices of the same model are alike here, so at most one of two is current below.
                device1.model.equals(device2.model, ignoreCase = true) -> device1.model.compareTo(device2.model)
                device1.model.equals(currentDeviceModel, ignoreCase = true) -> -1
                device2.model.equals(currentDeviceModel, ignoreCase = true) -> 1
                else -> device1.model.compareTo(device2.model)
            }
        }).map { device -> PropertyNameValueItem(R.string.device, device.model) }
    }

    fun onLogoutButtonClick() {
        // logout runs only from the dialog's confirm callback.
        viewState.showLogoutDialog { logout() }
    }

    private fun logout() {
        viewState.showLogoutProgressDialog()

        // toCompletable drops the result. On failure, a toast is shown and the same error is
        // re-emitted, so the whole chain still fails.
        val detachDeviceCompletable = detachDeviceUseCase.invoke(DeviceInfoProvider.getDeviceId())
                .subscribeOn(Schedulers.io())
                .toCompletable()
                .onErrorResumeNext { error ->
                    Completable.error(error).observeOnMainThread()
                            .doOnError { viewState.showToast(R.string.error_detach_device) }
                }

        val clearUserDataCompletable = clearUserDataUseCase.clearAllData()
                .observeOnMainThread()
                .doOnError { viewState.showToast(R.string.error_clearing_storage) }

        // The progress dialog is hidden in every outcome. The login screen opens only on
        // completion, and the empty error handler leaves the feedback to the toasts set up above.
        detachDeviceCompletable
                .andThenDo(clearUserDataCompletable)
                .doFinally { viewState.hideLogoutProgressDialog() }
                .subscribe(viewState::startLoginScreen, {})
                .let { disposeOnDestroy(it) }
    }

    /**
     * Formats the attached count over the limit: 2 attached devices with maxDevices 3 give "2/3".
     */
    private fun getDeviceCountFormatted(user: User): String {
        return "${user.devicesAttachedToApp.size}/${user.maxDevices}"
    }

}
