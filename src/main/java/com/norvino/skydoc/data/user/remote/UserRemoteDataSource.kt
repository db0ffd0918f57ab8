/*
 * Declares the remote user calls: fetching a User and attaching or detaching a device, each taking
 * a credentials string.
 */
package com.norvino.skydoc.data.user.remote

import com.norvino.skydoc.models.user.User

import io.reactivex.Completable
import io.reactivex.Single

interface UserRemoteDataSource {

    fun get(credentials: String): Single<User>

    fun attachDevice(credentials: String, deviceId: String, model: String): Completable

    fun detachDevice(credentials: String, deviceId: String): Completable
}
