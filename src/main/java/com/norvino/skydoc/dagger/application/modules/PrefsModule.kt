/*
 * Supplies two preference wrappers, each built from the Context binding. Both are scoped as
 * singletons, so every consumer goes through one instance.
 */
package com.norvino.skydoc.dagger.application.modules

import android.content.Context

import com.norvino.skydoc.data.prefs.SyncronizatinoPrefs
import com.norvino.skydoc.data.user.local.prefs.AuthorizationPrefs

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object PrefsModule {

    /**
     * AuthorizationPrefs is the only input to CredentialsDataSource in UserModule.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideAuthPrefs(context: Context): AuthorizationPrefs = AuthorizationPrefs(context)

    @Provides
    @Singleton
    @JvmStatic
    fun provideSyncPrefs(context: Context): SyncronizatinoPrefs = SyncronizatinoPrefs(context)

}
