/*
 * Wraps the arguments that cancelCallback needs into a no-argument function, so it can be passed
 * to awaitClose. The stored producer, state holder and callback are forwarded when the producer
 * closes.
 */
package com.samsung.android.ePaper.data.network.common

import com.samsung.android.ePaper.data.network.common.IsNetworkConnectedFlowCollector.NetworkStateCallback
import com.samsung.android.ePaper.data.network.common.NetworkUtilsProvider.NetworkState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

class UnregisterNetworkCallbackAction(
    val producerScope: ProducerScope<NetworkState>,
    val stateRef: Ref.ObjectRef<NetworkState>,
    networkUtilsProvider: NetworkUtilsProvider?,
    val callback: NetworkStateCallback
) : () -> Unit {

    /**
     * The networkUtilsProvider constructor argument is not stored, and null is passed on in its
     * place.
     */
    override fun invoke() {
        IsNetworkConnectedFlowCollector.cancelCallback(
            producerScope = producerScope,
            stateRef = stateRef,
            networkUtilsProvider = null,
            callback = callback
        )
    }
}
