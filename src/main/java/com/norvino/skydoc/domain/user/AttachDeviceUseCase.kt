package com.norvino.skydoc.domain.user

import com.norvino.skydoc.models.user.User

import io.reactivex.Single

/**
 * This is use case for attaching device to the current user.
 *
 * @see RefreshUserUseCase
 */
interface AttachDeviceUseCase {

    /**
     * Attach current device to the current user.
     * If request was successful, will refresh user data and returns it.
     *
     * @return Single instance that will emit refreshed [User]
     */
    operator fun invoke() : Single<User>
}
