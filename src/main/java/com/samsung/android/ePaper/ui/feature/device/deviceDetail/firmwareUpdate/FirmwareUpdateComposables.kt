/*
 * Holds composable lambdas as fields of a singleton object, so the firmware update page passes the
 * same title and button-label instances on every call. It also holds preview content that feeds
 * the page a fixed, filled-in state and ignores all of its callbacks.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import app.resources.ResourceIds

object FirmwareUpdateComposables {

    /**
     * Despite its name, this is used as the top bar title in topAppBarSimple, not as an icon
     * button.
     */
    val iconButtonLambda: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds.firmwareUpdateTitle))
    }
    /**
     * Its receiver is RowScope because it fills the content slot of ContainedBodyButton.
     */
    val bodyButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(ResourceIds.updateButtonText))
    }
    // Sample page content with a filled-in device, used for previews.
    val previewLambda: @Composable () -> Unit = {
        FirmwareUpdatePage(
            onNavigateUp = {},
            uiStateProvider = {
                FirmwareUpdateUiState(
                    deviceInfo = DeviceInfo.createDefault().copy(deviceName = "EPD Dana",
                        wifiMacAddress = "1234567890ABCDG",
                        firmwareVersion = "EPD Danaaaaaaaa")
                )
            },
            onEvent = { }
        )
    }
}
