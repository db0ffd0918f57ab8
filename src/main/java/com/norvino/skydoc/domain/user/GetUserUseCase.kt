package com.norvino.skydoc.domain.user

import com.norvino.skydoc.models.user.User

import io.reactivex.Single

/**
 * This is use case for getting current user from device storage
 */
interface GetUserUseCase {
    /**
     * Get user from device storage
     *
     * @return Single instance that will emit [User]
     */
    operator fun invoke(): Single<User>
}
