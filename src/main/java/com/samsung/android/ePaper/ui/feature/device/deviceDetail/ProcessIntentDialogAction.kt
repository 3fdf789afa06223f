/*
 * Takes the device detail view model and an intent Marker, reads the view model's repository and
 * current device info, then passes the marker on.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import androidx.appcompat.app.w_2
import com.samsung.base.common.Marker

internal fun processIntentDialogAction(
    viewModel: DeviceDetailViewModel,
    marker: Marker,
) {
    viewModel.deviceRepository
    viewModel.state.value.deviceInfo
    // This call does not return normally.
    w_2.a(marker)
}
