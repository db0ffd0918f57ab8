package com.norvino.skydoc.modules.main

import com.arellomobile.mvp.InjectViewState
import com.norvino.skydoc.R
import com.norvino.skydoc.base.BasePresenter
import com.norvino.skydoc.data.user.local.CredentialsDataSource
import com.norvino.skydoc.domain.user.GetUserUseCase
import com.norvino.skydoc.modules.main.routing.MainRouter
import com.norvino.skydoc.network.AuthErrorInterceptor
import com.norvino.skydoc.network.AuthorizationManager
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Turns auth errors reported by the HTTP interceptor into one dialog; MainActivity clears the
 * credentials and opens the login screen when it is dismissed.
 */
@InjectViewState
class MainPresenter(
        private val getUserUseCase: GetUserUseCase,
        private val authorizationManager: AuthorizationManager,
        private val authErrorInterceptor: AuthErrorInterceptor,
        private val mainRouter: MainRouter,
        private val credentialsDataSource: CredentialsDataSource
) : BasePresenter<MainView>() {

    // Parallel requests may all fail; only the first one shows the dialog.
    private var isAuthErrorShown = false

    private val authErrorListener = object : AuthErrorInterceptor.Listener {
        // Both callbacks share the one-dialog flag, so the first message reported wins.
        override fun onUnauthorized() = showAuthorizationError(R.string.invalid_credentials)

        override fun onAccessDenied() = showAuthorizationError(R.string.unregistered_device_message)
    }

    // Set on creation, before the tabs' fragments start their first requests; the view state keeps
    // the dialog command until the view attaches.
    init {
        authErrorInterceptor.listener = authErrorListener
    }

    // Called on an OkHttp thread.
    private fun showAuthorizationError(message: Int) {
        // The flag is read and set only on the main thread, so two failing requests cannot both
        // pass the check.
        AndroidSchedulers.mainThread().scheduleDirect {
            if (!isAuthErrorShown) {
                isAuthErrorShown = true
                viewState.showAuthorizationErrorDialog(message)
            }
        }
    }

    override fun onDestroy() {
        // Clears the listener only if it is still this one, so a newer presenter's listener stays.
        if (authErrorInterceptor.listener === authErrorListener) authErrorInterceptor.listener = null
        super.onDestroy()
    }
}
