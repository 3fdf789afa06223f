/*
 * Maps each emitted UI state to its device id and forwards that id to the wrapped collector.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import kotlinx.coroutines.flow.FlowCollector

class DeviceStatusFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<DeviceDetailUiState> {
    override suspend fun emit(value: DeviceDetailUiState) {
        collector.emit(value.deviceInfoDetail.id)
    }
}
