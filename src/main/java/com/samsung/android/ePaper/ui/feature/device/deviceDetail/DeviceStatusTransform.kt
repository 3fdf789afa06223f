/*
 * Collects the UI-state flow and passes each state's device id to the supplied collector until the
 * flow completes.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceStatusTransform(private val flow: Flow<DeviceDetailUiState>) {
    suspend operator fun invoke(collector: FlowCollector<String>) {
        flow.collect(DeviceStatusFlowCollector(collector))
    }
}
