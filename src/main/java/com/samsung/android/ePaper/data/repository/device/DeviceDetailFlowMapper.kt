/*
 * Turns a flow of device-detail entities into a flow of UI states. Each entity is logged and
 * converted to a success state, and a failure upstream or during conversion becomes one not-found
 * error state.
 */
package com.samsung.android.ePaper.data.repository.device

import app.mapper.toDeviceModel
import com.samsung.android.ePaper.data.local.device.DeviceInfoDetailEntity
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import logging.AppLogger
import result.ResultError
import result.UiState

/**
 * Maps a [DeviceInfoDetailEntity] Flow to a [UiState]-wrapped [DeviceInfoDetail] Flow.
 *
 * Emits [UiState.SuccessState] wrapping the converted model, or [UiState.ErrorState]
 * on failure.
 */
internal class DeviceDetailFlowMapper(
    private val upstream: Flow<DeviceInfoDetailEntity>
) : Flow<UiState<DeviceInfoDetail>> {

    /**
     * The explicit type arguments on map widen each element to UiState, which lets the catch block
     * emit an ErrorState into the same flow.
     */
    override suspend fun collect(collector: FlowCollector<UiState<DeviceInfoDetail>>) =
        upstream
            .map<DeviceInfoDetailEntity, UiState<DeviceInfoDetail>> { deviceDetail ->
                AppLogger.logger.info("getDeviceDetailFlow: $deviceDetail")
                UiState.SuccessState(deviceDetail.toDeviceModel())
            }
            .catch { cause ->
                AppLogger.logger.info("getDeviceDetailFlow error: ${cause.message}")
                // After this emission the flow completes. Exceptions thrown by the downstream
                // collector are not caught here.
                emit(UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND))
            }
            .collect(collector)
}
