/*
 * Emits whether any network with internet capability is available. With no ConnectivityManager, it
 * sends false and closes at once. Otherwise it registers an AvailableNetworksCallback for
 * internet-capable networks and sends the current availability from
 * NetworkUtilsProvider.isNetworkAvailable. It then suspends in awaitClose with a
 * NetworkStateAction built from the callback.
 */
package com.samsung.android.ePaper.data.network.common

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

object IsOnlineFlowCollector {

    fun cancelCallback(networkUtilsProvider: NetworkUtilsProvider?, callback: AvailableNetworksCallback): Unit =
        unregisterCallback(networkUtilsProvider, callback)

    private fun unregisterCallback(networkUtilsProvider: NetworkUtilsProvider?, callback: AvailableNetworksCallback) {
        NetworkUtilsProvider.getConnectivityManager(networkUtilsProvider)?.unregisterNetworkCallback(callback)
    }

    internal suspend fun invokeCoroutine(
        producerScope: ProducerScope<Boolean>
    ) {
        // Closing the channel here ends the flow after the single false value.
        NetworkUtilsProvider.getConnectivityManager(null) ?: run {
            producerScope.channel.trySend(false)
            producerScope.channel.close()
            return
        }
        val callback = AvailableNetworksCallback(
            scope = producerScope
        )
        NetworkUtilsProvider.getConnectivityManager(null)?.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(), callback
        )
        producerScope.channel.trySend(
            NetworkUtilsProvider.getConnectivityManager(null)
                ?.let { NetworkUtilsProvider.isNetworkAvailable(null, it) } ?: false
        )
        val networkStateAction = NetworkStateAction(null, callback)
        producerScope.awaitClose(networkStateAction)
    }

    class AvailableNetworksCallback(
        private val scope: ProducerScope<Boolean>
    ) : ConnectivityManager.NetworkCallback() {
        /**
         * Tracks every matching network that is currently up, so losing one of several does not
         * report offline.
         */
        private val networks = LinkedHashSet<Network>()

        override fun onAvailable(network: Network) {
            networks.add(network)
            scope.channel.trySend(true)
        }

        override fun onLost(network: Network) {
            networks.remove(network)
            // For example, with two networks tracked, losing one sends true and losing the last
            // sends false.
            scope.channel.trySend(networks.isNotEmpty())
        }
    }
}
