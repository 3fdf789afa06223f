/*
 * Feeds a producer with NetworkState snapshots of the default network. invokeCoroutine builds an
 * initial state from NetworkUtilsProvider and the active network, sends it, then registers a
 * NetworkStateCallback. It then suspends in awaitClose until the consumer stops collecting. One
 * Ref.ObjectRef holds the latest state and is shared by the callback and the close action. Each
 * event copies that state with some fields changed, stores the copy back and sends it. On close,
 * UnregisterNetworkCallbackAction calls cancelCallback, which sends a disconnected copy and
 * unregisters the callback.
 */
package com.samsung.android.ePaper.data.network.common

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.samsung.android.ePaper.data.network.common.NetworkUtilsProvider.NetworkState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import logging.AppLogger

object IsNetworkConnectedFlowCollector {

    /**
     * Public entry used by UnregisterNetworkCallbackAction to reach the private unregister logic.
     */
    fun cancelCallback(
        producerScope: ProducerScope<NetworkState>,
        stateRef: Ref.ObjectRef<NetworkState>,
        networkUtilsProvider: NetworkUtilsProvider?,
        callback: NetworkStateCallback
    ): Unit = unregisterCallback(
        producerScope = producerScope,
        stateRef = stateRef,
        networkUtilsProvider = networkUtilsProvider,
        callback = callback
    )

    private fun unregisterCallback(
        producerScope: ProducerScope<NetworkState>,
        stateRef: Ref.ObjectRef<NetworkState>,
        networkUtilsProvider: NetworkUtilsProvider?,
        callback: NetworkStateCallback
    ) {
        AppLogger.log("unregisterNetworkCallback")
        // The last known state is sent with isConnected false before the callback is removed.
        producerScope.channel.trySend(stateRef.element.copy(isConnected = false))
        NetworkUtilsProvider.getConnectivityManager(networkUtilsProvider)?.unregisterNetworkCallback(callback)
    }

    internal suspend fun invokeCoroutine(
        producerScope: ProducerScope<NetworkState>
    ) {
        // A shared mutable holder lets the callback and the close action both read and update the
        // same latest state.
        val stateRef = Ref.ObjectRef<NetworkState>()
        stateRef.element = NetworkUtilsProvider.getNetworkState(null)
        // Connected means an active network exists. Its capabilities may be null if there is no
        // active network or no manager.
        val isConnected = NetworkUtilsProvider.getConnectivityManager(null)?.activeNetwork != null
        val network = NetworkUtilsProvider.getConnectivityManager(null)?.activeNetwork
        val isNetworkAvailable =
            NetworkUtilsProvider.getConnectivityManager(null)?.getNetworkCapabilities(network)
        stateRef.element = stateRef.element.copy(
            isConnected = isConnected,
            capabilities = isNetworkAvailable
        )
        val callback = NetworkStateCallback(
            stateRef = stateRef,
            scope = producerScope
        )
        // The seed value is sent before registering, so it comes before any callback update.
        producerScope.channel.trySend(stateRef.element)
        NetworkUtilsProvider.getConnectivityManager(null)?.registerDefaultNetworkCallback(callback)
        val unregisterCallbackAction = UnregisterNetworkCallbackAction(
            producerScope = producerScope,
            stateRef = stateRef,
            networkUtilsProvider = null,
            callback = callback
        )
        // Suspends until the channel closes or is cancelled, then runs the unregister action.
        producerScope.awaitClose(unregisterCallbackAction)
    }

    /**
     * Each override changes only its own fields of the shared state. Because trySend does not
     * suspend, a value can be dropped if the channel cannot take it.
     */
    class NetworkStateCallback(
        private val stateRef: Ref.ObjectRef<NetworkState>,
        private val scope: ProducerScope<NetworkState>
    ) : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            AppLogger.log("onAvailable: $network")
            // Only isConnected changes here, and the capabilities keep their earlier value until
            // onCapabilitiesChanged.
            stateRef.element = stateRef.element.copy(isConnected = true)
            scope.channel.trySend(stateRef.element)
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            AppLogger.log("onBlockedStatusChanged: network: $network, blocked: $blocked")
            stateRef.element = stateRef.element.copy(isBlocked = blocked)
            scope.channel.trySend(stateRef.element)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            AppLogger.log("onCapabilitiesChanged: $network, $networkCapabilities")
            stateRef.element = stateRef.element.copy(capabilities = networkCapabilities)
            scope.channel.trySend(stateRef.element)
        }

        override fun onLost(network: Network) {
            AppLogger.log("onLost: $network")
            // Capabilities are cleared and isMetered reset, while isConnected keeps its previous
            // value.
            stateRef.element = stateRef.element.copy(capabilities = null, isMetered = false)
            scope.channel.trySend(stateRef.element)
        }

        override fun onUnavailable() {
            AppLogger.log("onUnavailable")
            stateRef.element = stateRef.element.copy(capabilities = null, isMetered = false)
            scope.channel.trySend(stateRef.element)
        }
    }
}
