/*
 * Draws one status tag in a lazy row item from a map entry, using the entry's key as the status
 * and its value as the device count.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ui.devicelist.deviceStatusTag
import app.device.DeviceStatus

class DeviceGroupItemContent(
    private val entry: Map.Entry<DeviceStatus, Int>,
) {
    @Composable
    fun LazyItemScope.Content() {
        deviceStatusTag(
            deviceNumber = entry.value,
            status = entry.key
        )
    }
}
