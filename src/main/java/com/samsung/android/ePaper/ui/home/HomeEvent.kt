/*
 * Lists the home screen's scan, permission and dialog actions as one sealed set that handlers can
 * match completely.
 */
package com.samsung.android.ePaper.ui.home

import com.samsung.android.ePaper.ui.feature.oobe.ble.EPDBluetoothDevice
import com.samsung.base.common.Marker

sealed interface HomeEvent : Marker {
    data class DisplayDialogMissingPermission(val isShow: Boolean) : HomeEvent
    data object FindNewDevice : HomeEvent
    data object StopScanDevice : HomeEvent
    /**
     * Carries the device whose found-device dialog is being closed.
     */
    data class CloseDialogFoundDevice(val device: EPDBluetoothDevice) : HomeEvent
    data class PermissionAccept(val isAccept: Boolean) : HomeEvent
}
