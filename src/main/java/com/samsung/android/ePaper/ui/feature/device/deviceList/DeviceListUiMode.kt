/*
 * Modes of the device list screen, read by DeviceUiState's mode flags.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

enum class DeviceListUiMode {
    NORMAL,
    SELECTION,
    DELETE
}
