/*
 * Implements the remote user calls by forwarding each one to UserApi and passing the result
 * through wrapInAsyncTask.
 */
package com.norvino.skydoc.data.user.remote

import com.norvino.skydoc.data.user.remote.retrofit.UserApi
import com.norvino.skydoc.extensions.rx.wrapInAsyncTask
import com.norvino.skydoc.models.user.User

import io.reactivex.Completable
import io.reactivex.Single

class UserRemoteDataSourceImpl(private val userApi: UserApi) : UserRemoteDataSource {

    override fun get(credentials: String): Single<User> {
        return userApi.getUser(credentials)
            .wrapInAsyncTask()
    }

    override fun attachDevice(
        credentials: String,
        deviceId: String,
        model: String
    ): Completable {
        // UserApi takes model before deviceId, the reverse of this method's order; toCompletable
        // drops the success value and keeps only completion or error.
        return userApi.addNewDevice(credentials, model, deviceId)
            .wrapInAsyncTask()
            .toCompletable()
    }

    override fun detachDevice(credentials: String, deviceId: String): Completable {
        return userApi.deleteDevice(credentials, deviceId)
            .wrapInAsyncTask()
    }
}
