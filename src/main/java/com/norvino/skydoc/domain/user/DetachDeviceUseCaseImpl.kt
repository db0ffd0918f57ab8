/*
 * Asks the server to remove the given device from the current account, then refreshes the stored
 * user and emits it; an error from the detach call skips the refresh.
 */
package com.norvino.skydoc.domain.user

import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.data.user.remote.UserRemoteDataSource
import com.norvino.skydoc.models.user.User

import io.reactivex.Single

class DetachDeviceUseCaseImpl(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val refreshUserUseCase: RefreshUserUseCase,
    private val credentialsDataSource: CredentialsDataSource
): DetachDeviceUseCase {

    override fun invoke(deviceId: String): Single<User> =
        userRemoteDataSource
            .detachDevice(credentialsDataSource.get().basic(), deviceId)
            .andThen(refreshUserUseCase())
}
