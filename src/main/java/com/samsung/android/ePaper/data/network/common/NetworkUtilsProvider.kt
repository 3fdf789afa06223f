package com.samsung.android.ePaper.data.network.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The phone's network as flows: whether some network with internet is up, and the state of the
 * default network. The collectors of this package do the work; their null provider arguments
 * resolve to the last instance made.
 */
class NetworkUtilsProvider(context: Context) {
    private val connectivityManager: ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    init {
        current = this
    }

    val isOnline: Flow<Boolean> = callbackFlow { IsOnlineFlowCollector.invokeCoroutine(this) }

    val networkState: Flow<NetworkState> = callbackFlow { IsNetworkConnectedFlowCollector.invokeCoroutine(this) }

    data class NetworkState(
        val isConnected: Boolean = false,
        val capabilities: NetworkCapabilities? = null,
        val isMetered: Boolean = false,
        val isBlocked: Boolean = false,
    )

    companion object {
        @Volatile
        private var current: NetworkUtilsProvider? = null

        fun getConnectivityManager(provider: NetworkUtilsProvider?): ConnectivityManager? =
            (provider ?: current)?.connectivityManager

        /** True when the active network offers internet. */
        fun isNetworkAvailable(provider: NetworkUtilsProvider?, connectivityManager: ConnectivityManager): Boolean {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

        fun getNetworkState(provider: NetworkUtilsProvider?): NetworkState = NetworkState()
    }
}
