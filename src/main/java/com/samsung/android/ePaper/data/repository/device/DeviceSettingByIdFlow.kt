/*
 * Wraps an entity flow so that each collection collects the source anew and passes every entity
 * through a mapping collector.
 */
package com.samsung.android.ePaper.data.repository.device

import com.samsung.android.ePaper.data.local.device.DeviceSettingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.UiState

/**
 * Maps an upstream Flow<DeviceSettingEntity> to a Flow of UiState results.
 */
class DeviceSettingByIdFlow(private val source: Flow<DeviceSettingEntity>) :
    Flow<UiState<*>> {
    override suspend fun collect(collector: FlowCollector<UiState<*>>) {
        // Exceptions from the source propagate out of this collect.
        source.collect(DeviceSettingMappingCollector(collector))
    }
}
