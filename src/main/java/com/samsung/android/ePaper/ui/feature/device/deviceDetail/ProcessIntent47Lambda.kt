package com.samsung.android.ePaper.ui.feature.device.deviceDetail

/**
 * Callback of DeviceDetailViewModel.processIntent; the value is ignored.
 */
suspend fun String.processIntent47Lambda() {
}
