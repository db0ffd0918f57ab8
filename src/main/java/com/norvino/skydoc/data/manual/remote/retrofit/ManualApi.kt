/*
 * Retrofit endpoint that streams the manual PDF for a version. The raw response lets callers check
 * the status before reading the body.
 */
package com.norvino.skydoc.data.manual.remote.retrofit

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface ManualApi {

    @Streaming
    @GET("pdf/skydoc-android/doc-{version}.pdf")
    fun getManual(@Path(value = "version") version: String): Single<Response<ResponseBody>>
}
