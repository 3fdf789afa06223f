/*
 * Holds composable lambdas for the device page's icon label, snackbar and button text in a
 * singleton object, each created once on first use. A private lambda renders `DevicePage` with
 * `mockDevices` and builds status tags by counting devices per `deviceStatus`. With three mocks
 * where two share a status, the map has two entries, with counts 2 and 1.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.samsung.android.ePaper.domain.repository.device.model.mockDevices
import com.samsung.android.ePaper.ui.home.BleUiState
import com.samsung.core_ui.widgets.snackbar.OneUiSnackbar
import kotlinx.collections.immutable.toImmutableMap
import app.resources.ResourceIds

/**
 * Because these are vals of an object, every caller gets the same lambda instance on each
 * recomposition.
 */
object DevicePageSingletons {
    val iconContent: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds.iconLabel),
        )
    }

    val snackbarContent: @Composable (SnackbarData) -> Unit = {
        OneUiSnackbar(it)
    }

    /**
     * The RowScope receiver lets this lambda fill a row-scoped content slot; `copy` keeps the
     * current text style and changes only the font size to 18sp.
     */
    val buttonTextContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.buttonLabel),
            style = LocalTextStyle.current.copy(fontSize = 18.sp),
        )
    }

    // Renders the device page with mock devices and no-op callbacks.
    private val devicePageContent: @Composable () -> Unit = {
        DevicePage(
            uiStateProvider = {
                DeviceUiState(
                    connectedDevices = mockDevices,
                    deviceStatusTags = mockDevices
                        .groupingBy { it.deviceStatus }
                        .eachCount()
                        .toImmutableMap(),
                )
            },
            bleUiStateProvider = { BleUiState() },
            onEvent = {},
            onBleEvent = {},
            onNavigateToDeviceDetail = {},
            onNavigateToPreset = {},
            onDismissSnackBar = {},
        )
    }
}
