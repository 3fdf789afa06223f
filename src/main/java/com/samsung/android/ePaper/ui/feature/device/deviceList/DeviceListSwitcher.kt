/*
 * Chooses what the device tab shows. While showLoading is true it shows a loading page. With no
 * connected devices it shows an empty-state view plus the app version. Otherwise it shows a layout
 * whose top slot is the device-mode content and whose body is the device grid. Connected devices
 * are read from getUiState at each composition, so the branch follows the latest state. In the
 * empty state, the add action goes to the QR scan route only once Bluetooth permission is
 * accepted; otherwise it asks the home screen to show the missing-permission dialog.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.ui.home.BleUiState
import com.samsung.android.ePaper.ui.feature.oobe.navigation.ScanQrCodeRoute
import com.samsung.android.ePaper.ui.home.HomeEvent
import com.samsung.android.ePaper.util.extension.getAppVersionName
import com.samsung.core_ui.widgets.snackbar.SnackbarController
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.components.ViewWithFooter
import kotlinx.coroutines.CoroutineScope
import ui.devicelist.NoDeviceFound

/**
 * Mostly forwards its callbacks, context and scope to the children it builds. Device actions go to
 * onDeviceEvent and grid navigation to onDeviceNavigation, separate from the QR-scan onNavigation.
 */
internal class DeviceListSwitcher(
    private val getUiState: () -> DeviceUiState,
    private val footerPadding: PaddingValues,
    private val getHomeState: () -> BleUiState,
    private val onNavigation: (ScanQrCodeRoute) -> Unit,
    private val onHomeEvent: (HomeEvent) -> Unit,
    private val context: Context,
    private val onDeviceEvent: (DeviceListAction) -> Unit,
    private val snackbarController: SnackbarController,
    private val onDeviceNavigation: (Any) -> Unit,
    private val onItemKey: (String, String) -> Unit,
    private val scrollState: CoroutineScope,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope, showLoading: Boolean
    ) {
        Content(scope, showLoading)
    }

    @Composable
    private fun Content(
        scope: AnimatedContentScope,
        showLoading: Boolean,
    ) {
        when (showLoading) {
            true -> EPaperLoadingPage()
            false -> {
                val devices = getUiState().connectedDevices
                // The choice rests only on whether connectedDevices is empty; uiMode plays no part
                // at this level.
                if (devices.isEmpty())
                {
                    Box(Modifier) {
                        // footerPadding is applied on all four sides of the empty-state view. The
                        // version text is aligned to the bottom centre of the Box without that
                        // padding.
                        NoDeviceFound(Modifier.padding(footerPadding), { routeFromHome(getHomeState, onNavigation, onHomeEvent) })
                        Text(
                            stringResource(R.string.app_version, getAppVersionName(context)),
                            Modifier.align(Alignment.BottomCenter)
                        )
                    }
                } else {
                    // Only the top of footerPadding is applied here. The grid gets its bottom
                    // spacing from the innerPadding that this slot lambda receives.
                    ViewWithFooter(
                        Modifier.fillMaxWidth().padding(top = footerPadding.calculateTopPadding()),
                        { DeviceModeAnimatedContent(getUiState, onDeviceEvent, snackbarController, context).Content() },
                        { innerPadding ->
                            DeviceGridContent(getUiState, onDeviceEvent, onDeviceNavigation, onItemKey, context, scrollState)(innerPadding)
                        }
                    )
                }
            }
        }
    }

    /**
     * Permission is checked when the click happens, not at composition, because getHomeState is
     * called inside this callback.
     */
    private fun routeFromHome(getHomeState: () -> BleUiState, onNavigation: (ScanQrCodeRoute) -> Unit, onHomeEvent: (HomeEvent) -> Unit) {
        if (getHomeState().isPermissionBLEAccept) onNavigation(ScanQrCodeRoute) else onHomeEvent(HomeEvent.DisplayDialogMissingPermission(true))
    }
}
