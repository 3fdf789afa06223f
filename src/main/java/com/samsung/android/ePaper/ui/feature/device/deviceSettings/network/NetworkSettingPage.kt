/*
 * Draws the network-type chooser and the Bluetooth error dialog from NetworkUiState. It sends
 * every user action to the view model as a NetworkSettingsEvent. Page changes happen through
 * UpdatePageDisplay events, so the view model's networkPage decides what shows next. A loading
 * overlay covers the list while a BLE or MDC step runs.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.network.NetworkType
import app.resources.ResourceIds
import appbar.topAppBarSimple
import card.OneUiCard
import com.samsung.android.ePaper.R
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons
import com.samsung.uiComponent.components.EPaperLoadingPage
import theme.AppTheme
import ui.list.OneUiActionListItem

/**
 * The network settings page, shown once the display turned its BLE on: the ways the display can
 * connect (Wi-Fi, its hotspot, wired when offered). A choice opens the edit page for it. A failed
 * BLE start shows its error, and closing it goes back to the status page.
 */
@Composable
fun NetworkSettingPage(
    uiState: NetworkUiState,
    isEnablePopBack: Boolean,
    onEvent: (NetworkSettingsEvent) -> Unit,
    onNavigate: () -> Unit,
) {
    // One lambda returns to the status page. The error dialog's dismiss, its button and, when
    // isEnablePopBack is set, the top bar's up arrow all use it.
    val backToStatus = { onEvent(NetworkSettingsEvent.UpdatePageDisplay(NetworkPageMode.STATUS)) }
    // Both close paths clear isEnableBluetoothError first, so the dialog hides, and then go back
    // to STATUS. Without the first event the dialog would stay shown over the status page.
    OneUiAlertDialogWithTitleAndButtons(
        show = uiState.isEnableBluetoothError,
        onDismiss = {
            onEvent(NetworkSettingsEvent.UpdateStatusErrorBluetoothEnable(false))
            backToStatus()
        },
        title = stringResource(R.string.bluetoothErrorTitle),
        message = uiState.errorMessage?.asString(),
        positiveButtonLabel = stringResource(ResourceIds.errorDialogButton),
        onPositiveButtonClick = {
            onEvent(NetworkSettingsEvent.UpdateStatusErrorBluetoothEnable(false))
            backToStatus()
        },
    )
    // The up arrow returns to the status page inside this screen when isEnablePopBack is true.
    // Otherwise it hands control to onNavigate.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = AppTheme.colors.background,
        topBar = {
            topAppBarSimple(
                title = { Text(stringResource(ResourceIds.networkSettingLabel)) },
                onNavigateUp = if (isEnablePopBack) backToStatus else onNavigate,
            )
        },
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            Column(modifier = Modifier.padding(horizontal = 10.dp)) {
                Text(
                    text = stringResource(R.string.networkSettingChooseType),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                )
                Spacer(Modifier.height(8.dp))
                OneUiCard(modifier = Modifier.fillMaxWidth()) {
                    // The types are listed in enum order. WIRED is kept only when
                    // isShowEthernetOption is true, and the others are always kept. For example,
                    // with the flag false the card shows just Wi-Fi and hotspot.
                    NetworkType.entries
                        .filter { it != NetworkType.WIRED || uiState.isShowEthernetOption }
                        .forEach { type ->
                            val label = when (type) {
                                // This when covers every NetworkType value, so a new enum value
                                // needs a label here before the code compiles.
                                NetworkType.WIFI -> stringResource(R.string.networkSettingWifiTitle)
                                NetworkType.HOTSPOT -> stringResource(ResourceIds.hotspotTitle)
                                NetworkType.WIRED -> stringResource(ResourceIds.wiredTitle)
                            }
                            // Items are disabled while loading. A click sends the type before
                            // switching to EDIT, so the edit page already sees the chosen type.
                            OneUiActionListItem(
                                enabled = !uiState.isLoading,
                                onClick = {
                                    onEvent(NetworkSettingsEvent.SelectedNetworkType(type))
                                    onEvent(NetworkSettingsEvent.UpdatePageDisplay(NetworkPageMode.EDIT))
                                },
                                title = { Text(label) },
                            )
                        }
                }
            }
            // The overlay is declared after the column in the Box, so it is drawn on top of the
            // list.
            if (uiState.isLoading) {
                EPaperLoadingPage()
            }
        }
    }
}
