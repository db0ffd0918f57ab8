/*
 * Builds the two named OkHttp clients that ApiModule hands to Retrofit services; both carry the
 * singleton AuthErrorInterceptor and differ only in timeouts.
 */
package com.norvino.skydoc.dagger.application.modules.network

import com.norvino.skydoc.network.AuthErrorInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient

@Module
object HttpClientModule {

    @JvmStatic
    @Named("defaultClient")
    @Singleton
    @Provides
    fun provideDefaultClient(authorizationInterceptor: AuthErrorInterceptor): OkHttpClient {
        // Thirty seconds each for connect, write and read; this client serves UserApi.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(authorizationInterceptor)
        return builder.build()
    }

    @JvmStatic
    @Named("downloadClient")
    @Singleton
    @Provides
    fun provideDownloadClient(authorizationInterceptor: AuthErrorInterceptor): OkHttpClient {
        // Every timeout is one minute, twice the default client's; this client serves ManualApi
        // and DocumentsApi.
        val builder = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(authorizationInterceptor)
        return builder.build()
    }

}
