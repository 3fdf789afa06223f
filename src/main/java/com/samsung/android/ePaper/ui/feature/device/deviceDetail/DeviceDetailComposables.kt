/*
 * Holds ready-made composable lambdas for the device detail screen. One shows each snackbar with
 * oneUiSnackbar. The other draws DeviceDetailPage from fixed demo data, with handlers that do
 * nothing.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.device.DeviceStatus
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.core_ui.widgets.snackbar.oneUiSnackbar

internal object DeviceDetailComposables {

    val snackbarLambda: @Composable (SnackbarData) -> Unit =
        @Composable { snackbarData ->
            oneUiSnackbar(data = snackbarData)
        }

    val contentLambda: @Composable () -> Unit =
        @Composable {
            // The state goes in as a reference to createPreviewState, not as a value built here.
            DeviceDetailPage(
                deviceDetailUiState = ::createPreviewState,
                onDialEditText = { },
                onFetchDeviceInfo = ::handleEventNoOp,
                onPairedResult = { },
            )
        }

    /**
     * Copies DeviceInfoDetail.demo and overrides four fields; all other fields keep their demo
     * values.
     */
    private fun createPreviewState(): DeviceDetailUiState =
        DeviceDetailUiState(
            deviceInfo =
                DeviceInfoDetail.demo.copy(
                    deviceName = "EPaper 1",
                    lastUpdatedTime = "24 Apr",
                    deviceStatus = DeviceStatus.PowerOn,
                    batteryLevel = 70,
                ),
        )

    private fun handleEventNoOp(event: DeviceDetailIntent) {}
}
