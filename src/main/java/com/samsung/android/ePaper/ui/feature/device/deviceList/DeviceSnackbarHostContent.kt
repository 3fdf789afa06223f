/*
 * Hosts snackbars for the device list: messages posted to the given SnackbarHostState are shown
 * one at a time with the default Material 3 Snackbar.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class DeviceSnackbarHostContent(
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    fun Content() {
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = { snackbarData -> Snackbar(snackbarData) }
        )
    }
}
