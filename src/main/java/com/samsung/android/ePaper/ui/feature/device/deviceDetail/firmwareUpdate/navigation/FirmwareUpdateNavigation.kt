/*
 * Adds the firmware update destination to a navigation graph. The destination gets its view model
 * from Hilt and collects its state flow. It gives the page an event sink and a lambda for reading
 * state, and leaves navigating up to the caller.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.FirmwareUpdatePage
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.FirmwareUpdateViewModel

fun NavGraphBuilder.firmwareUpdateScreen(
    onNavigateUp: () -> Unit,
) {
    composable<FirmwareUpdateRoute> {
        val viewModel = hiltViewModel<FirmwareUpdateViewModel>()
        // Collection pauses while the lifecycle is below started, so the page gets no state
        // updates in the background.
        val firmwareUpdateViewState by viewModel.stateFlowView.collectAsStateWithLifecycle()

        FirmwareUpdatePage(
            onNavigateUp = onNavigateUp,
            onEvent = viewModel::processIntent,
            uiStateProvider = { firmwareUpdateViewState },
        )
    }
}
