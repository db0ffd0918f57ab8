/*
 * Unable-add-device authorization error that also carries who already has the device, when known.
 */
package com.norvino.skydoc.network

import com.norvino.skydoc.models.user.Credentials
import com.norvino.skydoc.models.user.User

class UnableAddDeviceException(user: User?, credentials: Credentials?, val deviceOwner: String?) : AuthorizationException(user, credentials, AuthErrorCode.ERROR_UNABLE_ADD_DEVICE)
