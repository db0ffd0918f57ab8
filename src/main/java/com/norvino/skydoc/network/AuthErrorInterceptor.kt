/*
 * OkHttp interceptor that adds platform and application-name headers to every outgoing request,
 * then checks the response status and notifies an optional listener without changing the response.
 * 401 and 471 count as unauthorized, while 403/473 and 404/474 both trigger onAccessDenied.
 */
package com.norvino.skydoc.network

import com.norvino.skydoc.application.SkyDocApp
import okhttp3.Interceptor
import okhttp3.Response

class AuthErrorInterceptor : Interceptor {

    interface Listener {
        fun onUnauthorized()
        fun onAccessDenied()
    }

    var listener: Listener? = null

    private val unauthorizedCodes = intArrayOf(
            401,        // status code Un-Authorized
            471
    )

    private val forbiddenCodes = intArrayOf(
            403,        // status code Forbidden
            473
    )

    private val notFoundCodes = intArrayOf(
            404,        // status code not found
            474
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
                .addHeader("X-Application-platform", SkyDocApp.APPLICATION_PLATFORM)
                .addHeader("X-Application-name", SkyDocApp.APPLICATION_NAME)

        val request = builder.build()
        val response = chain.proceed(request)

        // With no listener set, the status checks are skipped and the response passes straight
        // through.
        listener?.let {
            if (response.code in unauthorizedCodes) {
                it.onUnauthorized()
            } else if (response.code in forbiddenCodes) {
                it.onAccessDenied()
            } else if (response.code in notFoundCodes) {
                // A not-found status is reported the same way as forbidden, since Listener has no
                // separate callback for it.
                it.onAccessDenied()
            }
        }

        return response
    }
}
