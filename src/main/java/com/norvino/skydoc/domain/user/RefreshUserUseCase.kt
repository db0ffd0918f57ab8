package com.norvino.skydoc.domain.user

import com.norvino.skydoc.models.user.User

import io.reactivex.Single

/**
 * This is use case for refreshing [User] data from backend service
 * Updated data will be saved to device local storage
 */
interface RefreshUserUseCase {
    /**
     * get [User] data from server and save it to device local storage
     *
     * @return Single instance that will emit recently saved [User]
     */
    operator fun invoke(): Single<User>
}
