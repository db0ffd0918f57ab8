/*
 * Exception that carries an AuthErrorCode plus the user and credentials involved, when known.
 * Companion factories build each kind.
 */
package com.norvino.skydoc.network

import com.norvino.skydoc.models.user.Credentials
import com.norvino.skydoc.models.user.User

open class AuthorizationException(val user: User?, val credentials: Credentials?, val code: AuthErrorCode) : Exception() {

    companion object {
        fun invalidCredentials(): AuthorizationException {
            return AuthorizationException(null, null, AuthErrorCode.ERROR_INVALID_CREDENTIALS)
        }

        fun deviceLimitReachedError(user: User?, credentials: Credentials?): AuthorizationException {
            return AuthorizationException(user, credentials, AuthErrorCode.ERROR_DEVICE_LIMIT_REACHED)
        }

        /**
         * Returns the UnableAddDeviceException subclass so callers can read deviceOwner. User and
         * credentials are always null here.
         */
        fun unableAddDeviceError(deviceOwner: String? = null): UnableAddDeviceException {
            return UnableAddDeviceException(null, null, deviceOwner)
        }
    }
}
