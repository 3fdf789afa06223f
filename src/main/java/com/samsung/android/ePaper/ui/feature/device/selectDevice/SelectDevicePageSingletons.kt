/*
 * Holds fixed composable lambdas for the select-device page. The content lambda renders the page
 * with state built from mock devices, and its event and navigation callbacks discard their input.
 * The button lambda shows a localized label inside the caller's row.
 */
package com.samsung.android.ePaper.ui.feature.device.selectDevice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.domain.repository.device.model.MockDevices
import app.resources.ResourceIds

/**
 * Composable lambdas of the select-device page: the button label and a preview of the page.
 */
@Suppress("ktlint:standard:function-naming")
internal object SelectDevicePageSingletons {

    /**
     * Only the device list is set, so loading is false, nothing is selected and no preview is
     * shown.
     */
    private fun createInitialState(): SelectDeviceUiState {
        return SelectDeviceUiState(
            devices = MockDevices.mockDevices,
        )
    }

    private fun ignoreEvent(it: SelectDeviceEvent) = Unit

    private fun noOp() = Unit

    /**
     * Each call to viewModelProvider builds a new state from the mock list.
     */
    val contentLambda: @Composable () -> Unit = {
        SelectDevicePage(
            viewModelProvider = { createInitialState() },
            onEvent = { ignoreEvent(it) },
            onNavigateToNextScreen = { noOp() },
        )
    }

    val buttonContentLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(ResourceIds.selectDeviceButtonLabel))
    }
}
