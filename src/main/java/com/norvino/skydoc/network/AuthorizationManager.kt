/*
 * Runs the login check: it stores the credentials temporarily, refreshes the user from the server,
 * then makes sure this device is attached, attaching it when the user still has room. Errors are
 * mapped to AuthorizationException. A 401/471 becomes invalid credentials, a full device list
 * becomes device-limit-reached, and 403/473 while attaching becomes unable-add-device, with the
 * device owner if the server names one. checkAuthorization runs the same flow with the saved
 * credentials.
 */
package com.norvino.skydoc.network

import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.domain.user.AttachDeviceUseCase
import com.norvino.skydoc.domain.user.RefreshUserUseCase
import com.norvino.skydoc.extensions.user.isDeviceAttachedToApp
import com.norvino.skydoc.extensions.user.isDeviceLimitReached
import com.norvino.skydoc.models.user.Credentials
import com.norvino.skydoc.models.user.User
import com.norvino.skydoc.utils.DeviceInfoProvider
import com.norvino.skydoc.utils.NetworkUtils
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.HttpException

class AuthorizationManager(
    private val refreshUserUseCase: RefreshUserUseCase,
    private val attachDeviceUseCase: AttachDeviceUseCase,
    private val credentialsDataSource: CredentialsDataSource
) {

    /**
     * Device identity is read once at construction and matched against the user's attached
     * devices.
     */
    private val deviceId = DeviceInfoProvider.getDeviceId()
    private val deviceModel = DeviceInfoProvider.getDeviceModel()

    /**
     * Checks that a user with the specified credentials exists and that his device is attached.
     * The refresh-user request is made with temporary credentials data before actual saving.
     * @param credentials - temporary credentials
     */
    fun authorize(credentials: Credentials): Single<User> {
        // store credentials temporarily
        credentialsDataSource.temp(credentials)

        // This outer handler wraps the whole chain. An AuthorizationException raised by the device
        // check passes through unchanged. An HTTP error from attaching, other than 403/473, still
        // gets the 401/471-to-invalid-credentials mapping here.
        return refreshUserUseCase.invoke()
            .flatMap { checkDeviceRegistration(it, credentials) }
            .onErrorResumeNext(Function<Throwable, SingleSource<out User>> { Single.error(onAuthorizationErrorResumeNext(it)) })
    }

    /**
     * Checks the actual authorization status using the stored credentials.
     * Fails with invalid credentials if none are stored.
     */
    fun checkAuthorization(): Single<User> {
        val savedCredentials = credentialsDataSource.get()

        // Empty saved credentials fail at once, with no request made.
        if (savedCredentials.isEmpty()) {
            return Single.error(AuthorizationException.invalidCredentials())
        } else {
            return authorize(savedCredentials)
        }
    }

    /**
     * Order matters here. An already attached device succeeds even when the limit is reached, and
     * only an unattached device is checked against the limit before an attach is attempted.
     */
    private fun checkDeviceRegistration(user: User, credentials: Credentials): Single<User> {
        if (user.isDeviceAttachedToApp(deviceModel, deviceId)) {
            return Single.just(user)
        } else if (user.isDeviceLimitReached()) {
            // current device not attached and there is no place for it
            return Single.error(AuthorizationException.deviceLimitReachedError(user, credentials))
        }

        // Attach unique client device to the user
        return attachDeviceUseCase.invoke()
            .onErrorResumeNext(Function<Throwable, SingleSource<out User>> { Single.error(onErrorAddDeviceResumeNext(it)) })
    }

    private fun onErrorAddDeviceResumeNext(error: Throwable): Throwable {
        if (error is HttpException) {
            if (error.code() == 403 || error.code() == 473) {
                val errorBean = NetworkUtils.parseError(error.response())
                // A blank owner string is treated as absent, so deviceOwner ends up either null or
                // non-empty.
                val deviceOwner = errorBean.alreadyAttachedTo?.let {
                    if (it.isNotEmpty()) return@let it
                    return@let null
                }
                return AuthorizationException.unableAddDeviceError(deviceOwner)
            }
        }
        return error
    }

    private fun onAuthorizationErrorResumeNext(error: Throwable): Throwable {
        return when (error) {
            is HttpException -> onHttpErrorResumeNext(error)
            else -> error
        }
    }

    private fun onHttpErrorResumeNext(error: HttpException): Throwable {
        when (error.code()) {
            // Only these two codes are rewritten; every other HTTP status reaches the caller as
            // the original HttpException.
            401, 471 -> {
                return AuthorizationException.invalidCredentials()
            }
            else -> {
                return error
            }
        }
    }

    /**
     * Only checks that stored credentials are non-empty; no server call is made.
     */
    fun isUserLoggedIn(): Boolean {
        return !credentialsDataSource.get().isEmpty()
    }
}
