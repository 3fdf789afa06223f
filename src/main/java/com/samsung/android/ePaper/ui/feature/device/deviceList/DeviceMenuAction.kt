/*
 * Click handler that passes the device's id to the menu callback when invoked.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo

class DeviceMenuAction(
    private val onMenuClick: (String) -> Unit,
    private val device: DeviceInfo,
) : () -> Unit {
    override fun invoke() {
        onMenuClick(device.id)
    }
}
