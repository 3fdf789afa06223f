/*
 * Passes each IP string from the upstream through as a success state after logging it, and
 * replaces any upstream failure with a single not-found error state.
 */
package com.samsung.android.ePaper.data.repository.device

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import logging.AppLogger
import result.ResultError
import result.UiState

/**
 * Maps a raw IP [Flow] to [UiState], including error handling.
 */
internal class IpDeviceFlowMapper(
    private val upstream: Flow<String>
) : Flow<UiState<String>> {

    override suspend fun collect(collector: FlowCollector<UiState<String>>) =
        upstream
            .map<String, UiState<String>> { ip ->
                AppLogger.logger.info("getIpDeviceFlow: " + ip)
                // The string is passed on unchanged and unchecked, so an empty string is also
                // emitted as a success.
                UiState.SuccessState(ip)
            }
            .catch { cause ->
                AppLogger.logger.info("getIpDeviceFlow error: " + cause.message)
                emit(UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND))
            }
            .collect(collector)
}
