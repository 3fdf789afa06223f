/*
 * Turns a flow of device entities into a flow of UI states, logging each entity and wrapping its
 * converted model in a success state. The first exception upstream or during conversion ends the
 * flow with a not-found error.
 */
package com.samsung.android.ePaper.data.repository.device

import com.samsung.android.ePaper.data.local.device.DeviceEntity
import com.samsung.android.ePaper.domain.model.DeviceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import logging.AppLogger
import app.mapper.toDeviceModel
import result.ResultError
import result.UiState

/**
 * Maps a raw [DeviceEntity] upstream to [UiState], including error handling.
 */
internal class DeviceFlowMapper(
    private val upstream: Flow<DeviceEntity>
) : Flow<UiState<DeviceModel>> {

    override suspend fun collect(collector: FlowCollector<UiState<DeviceModel>>) =
        upstream
            .map<DeviceEntity, UiState<DeviceModel>> { device ->
                AppLogger.logger.info("getDevice: " + device)
                UiState.SuccessState(device.toDeviceModel())
            }
            .catch { cause ->
                AppLogger.logger.info("getDevice error: " + cause.message)
                // The error takes the place of any further items, because collection stops once
                // the upstream has thrown.
                emit(UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND))
            }
            .collect(collector)
}
