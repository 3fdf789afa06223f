/*
 * Turns a tap on a device into a toggle: invoking it sends UnSelectedDevice if the device was
 * selected when this object was built, and SelectedDevice otherwise.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo

class DeviceClickAction(
    private val onAction: (DeviceListAction) -> Unit,
    private val selected: Boolean,
    private val device: DeviceInfo,
) : () -> Unit {
    override fun invoke() {
        if (selected) {
            onAction(
                DeviceListAction.UnSelectedDevice(device)
            )
        } else {
            onAction(
                DeviceListAction.SelectedDevice(device)
            )
        }
    }
}
