/*
 * Builds the user part of the graph. AuthorizationPrefs feeds CredentialsDataSource, a
 * Context-backed UserDatabaseManager feeds the local source, and UserApi feeds the remote source.
 * The use cases are layered on these, and RefreshUserUseCase is itself injected into the attach
 * and detach use cases, so those two share one refresh instance per component. Clearing user data
 * also reaches the documents local source and FileManager. Every binding is a singleton, so each
 * type is built once per component and shared by all its consumers.
 */
package com.norvino.skydoc.dagger.application.modules

import android.content.Context

import com.norvino.skydoc.dagger.utils.FileManager
import com.norvino.skydoc.data.documents.local.DocumentsLocalDataSource
import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.data.user.local.UserLocalDataSource
import com.norvino.skydoc.data.user.local.UserLocalDataSourceImpl
import com.norvino.skydoc.data.user.local.prefs.AuthorizationPrefs
import com.norvino.skydoc.data.user.remote.UserRemoteDataSource
import com.norvino.skydoc.data.user.remote.UserRemoteDataSourceImpl
import com.norvino.skydoc.data.user.remote.retrofit.UserApi
import com.norvino.skydoc.database.user.UserDatabaseManager
import com.norvino.skydoc.domain.user.AttachDeviceUseCase
import com.norvino.skydoc.domain.user.AttachDeviceUseCaseImpl
import com.norvino.skydoc.domain.user.ClearUserDataUseCase
import com.norvino.skydoc.domain.user.ClearUserDataUseCaseImpl
import com.norvino.skydoc.domain.user.DetachDeviceUseCase
import com.norvino.skydoc.domain.user.DetachDeviceUseCaseImpl
import com.norvino.skydoc.domain.user.GetUserUseCase
import com.norvino.skydoc.domain.user.GetUserUseCaseImpl
import com.norvino.skydoc.domain.user.RefreshUserUseCase
import com.norvino.skydoc.domain.user.RefreshUserUseCaseImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object UserModule {

    /**
     * The return type is inferred as the concrete CredentialsDataSource class, not an interface,
     * and that class is the key injected here and in DocumentsModule.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideCredentialsDataSource(authPrefs: AuthorizationPrefs) =
            CredentialsDataSource(authPrefs)

    /**
     * The return type is also inferred. Context must be bound in the component, as PrefsModule and
     * DocumentsModule require as well.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideUserDatabaseManager(context: Context) =
            UserDatabaseManager(context)

    /**
     * This database manager is separate from the DocumentsDatabaseManager that the documents
     * bindings share.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideUserLocalDataSource(databaseManager: UserDatabaseManager) : UserLocalDataSource =
            UserLocalDataSourceImpl(databaseManager)

    /**
     * The remote source depends only on UserApi, and Dagger fails at compile time if the component
     * has no binding for that type.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideUserRemoteDataSource(userApi: UserApi) : UserRemoteDataSource =
            UserRemoteDataSourceImpl(userApi)

    /**
     * It takes only the local source, with no remote or credentials input.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideGetUserUseCase(userLocalDataSource: UserLocalDataSource):
            GetUserUseCase = GetUserUseCaseImpl(userLocalDataSource)

    /**
     * Dagger matches provider parameters by type, not by position. So the remote-then-local order
     * here is free, and only the constructor call fixes the local-then-remote argument order.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideRefreshUserUseCase(userRemoteDataSource: UserRemoteDataSource,
                                  userLocalDataSource: UserLocalDataSource,
                                  credentialsDataSource: CredentialsDataSource):
            RefreshUserUseCase = RefreshUserUseCaseImpl(userLocalDataSource,
                                                        userRemoteDataSource,
                                                        credentialsDataSource)

    /**
     * It holds the same singleton RefreshUserUseCase as the detach use case, along with the shared
     * remote and credentials sources.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideAttachDeviceUseCase(userRemoteDataSource: UserRemoteDataSource,
                                   refreshUserUseCase: RefreshUserUseCase,
                                   credentialsDataSource: CredentialsDataSource):
            AttachDeviceUseCase = AttachDeviceUseCaseImpl(userRemoteDataSource,
                                                          refreshUserUseCase,
                                                          credentialsDataSource)

    /**
     * It takes the same three inputs as the attach use case. The two providers differ only in the
     * implementation class they build.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideDetachDeviceUseCase(userRemoteDataSource: UserRemoteDataSource,
                                   refreshUserUseCase: RefreshUserUseCase,
                                   credentialsDataSource: CredentialsDataSource):
            DetachDeviceUseCase = DetachDeviceUseCaseImpl(userRemoteDataSource,
                                                          refreshUserUseCase,
                                                          credentialsDataSource)

    /**
     * It pulls DocumentsLocalDataSource from DocumentsModule, so clearing user data ties this
     * module to the documents bindings.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideClearUserDataUseCase(credentialsDataSource: CredentialsDataSource,
                                    userLocalDataSource: UserLocalDataSource,
                                    documentsLocalDataSource: DocumentsLocalDataSource,
                                    fileManager: FileManager):
            ClearUserDataUseCase = ClearUserDataUseCaseImpl(credentialsDataSource,
                                                            userLocalDataSource,
                                                            documentsLocalDataSource,
                                                            fileManager)

}
