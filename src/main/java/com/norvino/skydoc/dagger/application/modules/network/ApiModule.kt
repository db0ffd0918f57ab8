/*
 * Builds the app's Retrofit service interfaces as singletons through APIBuilder, pairing each with
 * one of the two named OkHttp clients from HttpClientModule. UserApi gets the default client,
 * while ManualApi and DocumentsApi share the download client.
 */
package com.norvino.skydoc.dagger.application.modules.network

import com.norvino.skydoc.data.documents.remote.retrofit.DocumentsApi
import com.norvino.skydoc.data.manual.remote.retrofit.ManualApi
import com.norvino.skydoc.data.user.remote.retrofit.UserApi
import com.norvino.skydoc.utils.APIBuilder

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient

import retrofit2.converter.gson.GsonConverterFactory

@Module
object ApiModule {
    @JvmStatic
    @Singleton
    @Provides
    fun provideUserApi(@Named("defaultClient") defaultHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory): UserApi {
        // Uses the default client, so user calls run on the shorter 30-second timeouts.
        return APIBuilder.createApiService<UserApi>(UserApi::class.java, defaultHttpClient, gsonConverterFactory)
    }

    @JvmStatic
    @Singleton
    @Provides
    fun provideManualApi(@Named("downloadClient") downloadHttpClient: OkHttpClient): ManualApi {
        // Passes null in place of the Gson factory, so no JSON converter is supplied for this
        // service from here.
        return APIBuilder.createApiService<ManualApi>(ManualApi::class.java, downloadHttpClient, null)
    }

    /**
     * DocumentsApi, on the download client's one-minute timeouts, with Gson conversion.
     */
    @JvmStatic
    @Singleton
    @Provides
    fun provideDocumentsApi(@Named("downloadClient") downloadHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory): DocumentsApi {
        return APIBuilder.createApiService<DocumentsApi>(DocumentsApi::class.java, downloadHttpClient, gsonConverterFactory)
    }
}
