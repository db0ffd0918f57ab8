/*
 * Retrofit calls for the user's account: fetch the user, and register or remove a device. Each
 * request runs when its RxJava result is subscribed, and each sends the Authorization value the
 * caller passes in.
 */
package com.norvino.skydoc.data.user.remote.retrofit

import com.norvino.skydoc.models.user.AddNewDeviceResponse
import com.norvino.skydoc.models.user.User
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApi {

    @GET("api/user")
    fun getUser(@Header("Authorization") authToken: String): Single<User>

    @FormUrlEncoded
    @POST("/api/device/add")
    fun addNewDevice(@Header("Authorization") authToken: String,
                     @Field("model") model: String,
                     @Field("uid") deviceId: String
    ): Single<AddNewDeviceResponse>

    @DELETE("api/device/{uid}")
    fun deleteDevice(@Header("Authorization") authToken: String,
                     @Path("uid") deviceId: String
    ): Completable

}
