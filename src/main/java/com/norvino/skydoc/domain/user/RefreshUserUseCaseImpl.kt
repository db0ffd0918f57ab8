/*
 * Downloads the current user with the stored basic credentials and saves it locally before
 * emitting it; a failing save turns the emission into an error.
 */
package com.norvino.skydoc.domain.user

import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.data.user.local.UserLocalDataSource
import com.norvino.skydoc.data.user.remote.UserRemoteDataSource
import com.norvino.skydoc.models.user.User

import io.reactivex.Single

class RefreshUserUseCaseImpl(
    private val userLocalDataSource: UserLocalDataSource,
    private val userRemoteDataSource: UserRemoteDataSource,
    private val credentialsDataSource: CredentialsDataSource
): RefreshUserUseCase {

    /**
     * Credentials are read when invoke runs, not on subscription.
     */
    override fun invoke(): Single<User> =
        userRemoteDataSource
            .get(credentialsDataSource.get().basic())
            .doOnSuccess { userLocalDataSource.save(it) }
}
