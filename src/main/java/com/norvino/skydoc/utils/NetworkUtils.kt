/*
 * Network helpers that check for a live connection and turn a Retrofit error body into an
 * AddNewDeviceResponse.
 */
package com.norvino.skydoc.utils

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.norvino.skydoc.models.user.AddNewDeviceResponse
import retrofit2.Response

object NetworkUtils {

    fun isConnectionAvailable(context: Context): Boolean {
        // A missing service or no active network both yield false.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return connectivityManager?.activeNetworkInfo?.isConnected ?: false
    }

    /**
     * Reads the server's error body; a missing or unreadable body gives an empty response.
     */
    fun parseError(response: Response<*>?): AddNewDeviceResponse {
        return try {
            Gson().fromJson(response?.errorBody()?.charStream(), AddNewDeviceResponse::class.java)
        } catch (e: Exception) {
            // Any parse exception is swallowed, and like a null parse it falls back to a default
            // response, so callers never get null.
            null
        } ?: AddNewDeviceResponse()
    }
}
