/*
 * Lists the three authorization failure kinds that AuthorizationException carries as its code.
 */
package com.norvino.skydoc.network

enum class AuthErrorCode {
    ERROR_INVALID_CREDENTIALS,
    ERROR_DEVICE_LIMIT_REACHED,
    ERROR_UNABLE_ADD_DEVICE
}
