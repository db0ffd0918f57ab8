/*
 * Attaches this device to the signed-in account on the server, then fetches and stores fresh user
 * data and emits that user; if the attach call fails, the refresh is skipped.
 */
package com.norvino.skydoc.domain.user

import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.data.user.remote.UserRemoteDataSource
import com.norvino.skydoc.models.user.User
import com.norvino.skydoc.utils.DeviceInfoProvider

import io.reactivex.Single

class AttachDeviceUseCaseImpl(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val refreshUserUseCase: RefreshUserUseCase,
    private val credentialsDataSource: CredentialsDataSource
): AttachDeviceUseCase {
    override fun invoke(): Single<User> {
        // Credentials and device details are read when invoke runs, not when the Single is
        // subscribed.
        val credentials = credentialsDataSource.get().basic()
        val deviceId = DeviceInfoProvider.getDeviceId()
        val deviceModel = DeviceInfoProvider.getDeviceModel()
        return userRemoteDataSource.attachDevice(credentials, deviceId, deviceModel).andThen(refreshUserUseCase())
    }
}
