/*
 * Builds Retrofit clients for the portal API: a shared instance using the default HTTP client with
 * scalar and Gson converters, and services built per call on a caller-supplied OkHttp client with
 * an optional converter. Both use the RxJava2 call adapter and the base URL from baseUrl.
 */
package com.norvino.skydoc.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object APIBuilder {
    /**
     * The portal address; the system property "skydoc.portal.url" points a run at another server.
     */
    private val baseUrl: String
        get() = System.getProperty("skydoc.portal.url") ?: "https://api.service.example/"

    private val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create()

    /**
     * Built once when the object first initializes, so the URL property must be set before then.
     * Scalars is listed first so String and primitive bodies skip Gson.
     */
    @JvmField
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <Api> createApiService(apiClass: Class<Api>, httpClient: OkHttpClient, gsonConverter: Converter.Factory?): Api {
        val builder = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(httpClient)
        gsonConverter?.also { builder.addConverterFactory(it) }
        return builder.build().create(apiClass)
    }
}
