/*
 * Builds the application-wide Dagger graph from the listed modules. It injects LoginPresenter's
 * members and hands out a MainComponent built with a MainModule supplied by the caller.
 */
package com.norvino.skydoc.dagger.application

import com.norvino.skydoc.dagger.application.modules.DocumentsModule
import com.norvino.skydoc.dagger.application.modules.InstallManagersModule
import com.norvino.skydoc.dagger.application.modules.PrefsModule
import com.norvino.skydoc.dagger.application.modules.UserModule
import com.norvino.skydoc.dagger.application.modules.network.ApiModule
import com.norvino.skydoc.dagger.application.modules.network.AuthorizationModule
import com.norvino.skydoc.dagger.application.modules.network.GsonConverterProvider
import com.norvino.skydoc.dagger.application.modules.network.HttpClientModule
import com.norvino.skydoc.dagger.main.MainComponent
import com.norvino.skydoc.dagger.main.MainModule
import com.norvino.skydoc.dagger.utils.UtilsModule
import com.norvino.skydoc.modules.login.LoginPresenter

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, UserModule::class, AuthorizationModule::class,
                         PrefsModule::class, HttpClientModule::class, ApiModule::class,
                         GsonConverterProvider::class, DocumentsModule::class,
                         InstallManagersModule::class, UtilsModule::class])
interface AppComponent {
    /**
     * Members-injection method: fills LoginPresenter's injectable fields or methods from this
     * graph.
     */
    fun inject(loginPresenter: LoginPresenter)
    
    /**
     * The caller supplies the MainModule instance, and the MainComponent created here can use this
     * graph's bindings.
     */
    fun addMainComponent(module: MainModule): MainComponent
}
