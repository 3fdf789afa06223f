/*
 * Emits a loading state, then relays every item of the wrapped device list flow, in order, into
 * the same collector.
 */
package com.samsung.android.ePaper.data.repository.device

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import result.UiState

/**
 * Forwards the upstream Flow with a preceding LoadingState(true).
 */
class GetDeviceListLambda<T>(private val deviceListFlow: Flow<UiState<T>>) {
    suspend fun invokeSuspendOn(collector: FlowCollector<UiState<T>>) {
        collector.emit(UiState.LoadingState(true))
        // Suspends until the device list flow completes; its exceptions propagate to the caller.
        collector.emitAll(deviceListFlow)
    }
}
