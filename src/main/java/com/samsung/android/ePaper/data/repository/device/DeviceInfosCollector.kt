/*
 * Wraps a device-list state flow so that every collection first reports loading and then relays
 * the upstream states. An upstream failure is turned into an unknown database error.
 */
package com.samsung.android.ePaper.data.repository.device

import com.samsung.android.ePaper.domain.model.DeviceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import logging.AppLogger
import result.ResultError
import result.UiState

/**
 * Flow that emits a loading state followed by the upstream device-info flow.
 */
internal class DeviceInfosCollector(
    private val deviceListFlow: Flow<UiState<List<DeviceModel>>>
) : Flow<UiState<List<DeviceModel>>> {
    override suspend fun collect(
        collector: FlowCollector<UiState<List<DeviceModel>>>
    ) {
        // This is sent before the upstream is subscribed, so even an empty or failing upstream is
        // preceded by a loading state.
        collector.emit(UiState.LoadingState(true))

        collector.emitAll(
            deviceListFlow.catch { cause ->
                AppLogger.logger.error("getDeviceInfos err: " + cause.message)
                emit(UiState.ErrorState(ResultError.DatabaseError.UNKNOWN))
            }
        )
    }
}
