/*
 * Supplies the main screen's router and presenter, one of each per MainComponent because both
 * providers carry MainScope. The router is built from the activity held by the module. The
 * presenter receives that same cached router, along with user, authorization and credentials
 * objects resolved from the rest of the graph.
 */
package com.norvino.skydoc.dagger.main

import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.domain.user.GetUserUseCase
import com.norvino.skydoc.modules.main.MainActivity
import com.norvino.skydoc.modules.main.MainPresenter
import com.norvino.skydoc.modules.main.routing.MainRouter
import com.norvino.skydoc.modules.main.routing.MainRouterImpl
import com.norvino.skydoc.network.AuthErrorInterceptor
import com.norvino.skydoc.network.AuthorizationManager

import dagger.Module
import dagger.Provides

@Module
class MainModule(private val mainActivity: MainActivity) {

  @MainScope
  @Provides
  fun provideMainRouter(): MainRouter {
    // Ties the router to this activity instance and to its support fragment manager.
    return MainRouterImpl(mainActivity, mainActivity.supportFragmentManager)
  }

  @MainScope
  @Provides
  fun provideMainPresenter(getUserUseCase: GetUserUseCase,
                           authorizationManager: AuthorizationManager,
                           authorizationInterceptor: AuthErrorInterceptor,
                           mainRouter: MainRouter,
                           credentialsDataSource: CredentialsDataSource): MainPresenter {
    return MainPresenter(getUserUseCase,
        authorizationManager,
        authorizationInterceptor,
        mainRouter,
        credentialsDataSource)
  }
}
