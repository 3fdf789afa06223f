package com.samsung.android.ePaper.ui.feature.device.deviceSettings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo

/**
 * Groups the composable slots used by the device-settings feature.
 */
object DeviceSettingsComposables {

    /**
     * Shows the device-settings label text taken from the string resources.
     */
    val iconSlot: @Composable () -> Unit = {
        Text(stringResource(ResourceIds.deviceSettingsLabel))
    }

    /**
     * Renders DeviceSettingPage with fixed state: the default device info with its name replaced
     * by a literal, and handlers for navigate-up and events that do nothing.
     */
    private val stateSlot: @Composable () -> Unit = {
        DeviceSettingPage(
            uiState = {
                DeviceSettingsUiState(
                    deviceInfo = DeviceInfo.createDefault().copy(
                        deviceName = "EPD Robin",
                    ),
                )
            },
            onNavigateUp = { },
            onEvent = {},
        )
    }
}
