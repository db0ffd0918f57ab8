/*
 * Reports network connectivity both as an instant check and as a shared stream of true/false
 * changes. Platform network callbacks, or a connectivity broadcast receiver on old API levels,
 * push into one subject. The stream registers them on first subscription, drops repeated values,
 * and unregisters when the shared subscription is disposed. It then resets, so the next access
 * builds a fresh stream. Registration and unregistration failures are swallowed.
 */
package com.norvino.skydoc.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.norvino.skydoc.utils.Logger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.IOException

class NetworkConnectionManager(private val context: Context) {

    companion object {
        private const val CONNECTION_INTENT_FILTER = "android.net.conn.CONNECTIVITY_CHANGE"
        private const val TAG = "ConnectionManager"
    }

    private val connectivityManager: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private var connectionObservable: Observable<Boolean>? = null
    /**
     * Internal, so code in the same module can push values directly. PublishSubject replays
     * nothing, so subscribers only see changes made after they subscribe.
     */
    internal val connectionSubject = PublishSubject.create<Boolean>()

    /**
     * Created on first use and then reused, so unregistering passes the same instance that was
     * registered.
     */
    private val connectivityManagerCallback by lazy {
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connectionSubject.onNext(true)
            }

            override fun onLost(network: Network) {
                connectionSubject.onNext(false)
            }
        }
    }

    init {
        if (connectivityManager == null) {
            reportBug()
        }
    }

    private val networkReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            connectionSubject.onNext(isConnectionAvailable())
        }
    }

    /**
     * A new request is built on each access. It is used only on API 21–23, where no
     * default-network callback exists.
     */
    private val networkRequest
        get() = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

    fun isConnectionAvailable(): Boolean {
        // Returns false when the system service or the active network info is missing.
        return connectivityManager?.activeNetworkInfo?.isConnected ?: false
    }

    val networkConnectionObservable: Observable<Boolean>
        get() {
            // Built once and cached. share() keeps a single upstream, so registration runs for the
            // first subscriber and disposal runs when the last one leaves.
            if (connectionObservable == null) {
                connectionObservable = connectionSubject
                    .doOnSubscribe { registerNetworkCallback() }
                    .doOnDispose { unregisterNetworkCallBack() }
                    .distinctUntilChanged()
                    .share()
            }
            return connectionObservable!!
        }

    private fun registerNetworkCallback() {
        try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    connectivityManager?.registerDefaultNetworkCallback(connectivityManagerCallback)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    connectivityManager?.registerNetworkCallback(networkRequest, connectivityManagerCallback)
                }
                // The legacy broadcast fires on any change, so the receiver emits the current
                // isConnectionAvailable result and distinctUntilChanged drops repeats.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP -> {
                    context.registerReceiver(networkReceiver, IntentFilter(CONNECTION_INTENT_FILTER))
                }
            }
        } catch (ignored: Exception) {
        }
    }

    private fun unregisterNetworkCallBack() {
        try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ->
                    connectivityManager?.unregisterNetworkCallback(connectivityManagerCallback)
                else ->
                    context.unregisterReceiver(networkReceiver)
            }
        } catch (ignored: Exception){
        }
        // Clearing the cache lets the next subscriber trigger a fresh registration.
        connectionObservable = null
    }

    private fun reportBug() {
        Logger.logError(IllegalStateException("Android bug - can't get ConnectivityManager instance"))
    }

    fun isNetworkConnectionError(throwable: Throwable): Boolean {
        // An IOException counts as a connection error only while the device reports no connection;
        // other throwables never do.
        return (throwable is IOException) && !isConnectionAvailable()
    }
}
