/*
 * Registers the composable destination for PresetSelectDeviceRoute in the navigation graph. Each
 * entry gets a Hilt view model, collects its state flow while the lifecycle is active, and passes
 * the state, the intent handler and the up-navigation callback to PresetSelectDevicePage.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.PresetSelectDevicePage
import com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.PresetSelectDeviceViewModel

fun NavGraphBuilder.presetSelectDeviceScreen(
    onNavigateUp: () -> Unit,
) {
    composable<PresetSelectDeviceRoute> {
        val viewModel: PresetSelectDeviceViewModel = hiltViewModel()
        // By default, collection stops while the lifecycle is below STARTED and resumes with the
        // latest value.
        val state by viewModel.stateFlowView.collectAsStateWithLifecycle()
        PresetSelectDevicePage(
            uiStateProvider = { state },
            onEvent = viewModel::processIntent,
            onNavigateUp = onNavigateUp,
        )
    }
}
