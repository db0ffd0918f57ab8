/*
 * Supplies the application-wide auth objects as singletons: one AuthErrorInterceptor, which
 * HttpClientModule adds to both OkHttp clients, and an AuthorizationManager built from the user
 * refresh and device attach use cases plus stored credentials.
 */
package com.norvino.skydoc.dagger.application.modules.network

import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.domain.user.AttachDeviceUseCase
import com.norvino.skydoc.domain.user.RefreshUserUseCase
import com.norvino.skydoc.network.AuthErrorInterceptor
import com.norvino.skydoc.network.AuthorizationManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object AuthorizationModule {
    @JvmStatic
    @Provides
    @Singleton
    fun provideAuthorizationInterceptor(): AuthErrorInterceptor {
        // Because of singleton scope, both HTTP clients receive this same interceptor instance.
        return AuthErrorInterceptor()
    }

    @JvmStatic
    @Provides
    @Singleton
    fun provideAuthorizationManager(refreshUserUseCase: RefreshUserUseCase, attachDeviceUseCase: AttachDeviceUseCase, credentialsDataSource: CredentialsDataSource): AuthorizationManager {
        return AuthorizationManager(refreshUserUseCase, attachDeviceUseCase, credentialsDataSource)
    }
}
