/*
 * Reads the stored user lazily: the local read happens on subscription, and RxJava's fromCallable
 * turns a null result into an error.
 */
package com.norvino.skydoc.domain.user

import com.norvino.skydoc.data.user.local.UserLocalDataSource
import com.norvino.skydoc.models.user.User

import io.reactivex.Single

class GetUserUseCaseImpl(
    private val userLocalDataSource: UserLocalDataSource
): GetUserUseCase {
    override fun invoke(): Single<User> = Single.fromCallable(userLocalDataSource::get)
}
