/*
 * Holds reusable composable content for the preset device-selection screen: the header title text,
 * the button label text, and a private placeholder that renders the page with mock devices. The
 * placeholder passes function references, so the page gets createState, which builds a new state
 * from mockDevices on each call, plus handlers that do nothing.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.selectDevice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.domain.repository.device.model.mockDevices
import strings.Strings

internal object ComposableSingletons {
    val headerContent: @Composable () -> Unit = {
        Text(
            text = stringResource(Strings.presetSelectDeviceTitle)
        )
    }

    /**
     * The RowScope receiver lets this label be passed where a button expects row content.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Strings.presetSelectDeviceButton)
        )
    }

    private val placeholderContent: @Composable () -> Unit = {
        PresetSelectDevicePage(
            uiStateProvider = ::createState,
            onEvent = ::ignoreEvent,
            onNavigateUp = ::noop
        )
    }

    private fun createState(): PresetSelectDeviceUiState =
        PresetSelectDeviceUiState(
            devices = mockDevices
        )

    /**
     * Every event is discarded, so interactions in the placeholder leave its state unchanged.
     */
    private fun ignoreEvent(event: SelectDeviceEvent) {
        // Placeholder no-op
    }

    private fun noop() {
        // Placeholder no-op
    }
}
