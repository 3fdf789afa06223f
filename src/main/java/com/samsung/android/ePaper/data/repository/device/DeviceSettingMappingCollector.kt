/*
 * Adapts a downstream result collector into an entity collector that logs each entity and forwards
 * it wrapped as a success.
 */
package com.samsung.android.ePaper.data.repository.device

import com.samsung.android.ePaper.data.local.device.DeviceSettingEntity
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import mapper.toDomainProfile
import result.UiState

/**
 * Maps upstream DeviceSettingEntity to UiState.SuccessState of the mapped setting.
 */
class DeviceSettingMappingCollector(
    private val collector: FlowCollector<UiState<*>>
) : FlowCollector<DeviceSettingEntity> {
    override suspend fun emit(value: DeviceSettingEntity) {
        AppLogger.logger.info("getDeviceSettingByDeviceId: $value")
        collector.emit(UiState.SuccessState(toDomainProfile(value)))
    }
}
