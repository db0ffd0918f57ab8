package com.norvino.skydoc.domain.user

import com.norvino.skydoc.models.user.User

import io.reactivex.Single

/**
 * This is use case for detaching device from the current user.
 * If request was successful, will refresh user data.
 *
 * @see RefreshUserUseCase
 */
interface DetachDeviceUseCase {

    /**
     * detach [deviceId] from the current user
     *
     * @param deviceId identifier of device that should be detached
     * @return Single instance that will emit refreshed [User]
     */
    operator fun invoke(deviceId: String): Single<User>
}
