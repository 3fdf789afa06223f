/*
 * Renders a device's settings screen: a top bar, a scrolling list of setting cards, a
 * factory-reset row guarded by a warning dialog, three footer lines of device details, and a
 * loading overlay. Every value comes from the uiState lambda, which is read where it is used. User
 * actions leave only through onEvent as Marker values, or through onNavigateUp. The device's power
 * status decides an edit state that is handed down to the list items through a composition local.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings

import app.settings.action.ResetAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appbar.topAppBarSimple
import card.OneUiCard
import com.samsung.android.ePaper.ui.feature.device.component.DeviceGeneralSettingCard
import com.samsung.android.ePaper.ui.feature.device.component.DeviceNetworkSettingCard
import com.samsung.android.ePaper.ui.feature.device.component.DeviceSupportSettingCard
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.ResetAllWarningDialog
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import com.samsung.base.common.Marker
import app.device.DeviceStatus
import ui.list.ItemState as EditState
import ui.list.LocalItemState as LocalEditState
import ui.list.OneUiListItem
import com.samsung.android.ePaper.R
import theme.EPaperTheme

/**
 * Takes state as a function and calls it at each use, so each field is read inside the composable
 * scope that displays it. Nothing here writes to uiState; the caller owns it.
 */
@Composable
fun DeviceSettingPage(
    uiState: () -> DeviceSettingsUiState,
    modifier: Modifier = Modifier,
    onNavigateUp: () -> Unit,
    onEvent: (Marker) -> Unit,
) {
    // Captured from the composition so that the reset row's click goes through the cutter before
    // the warning dialog can open.
    val eventsCutter = LocalMultipleEventsCutter.current

    Scaffold(
        modifier = modifier,
        containerColor = EPaperTheme.colors.background,
        topBar = {
            topAppBarSimple(title = DeviceSettingsComposables.iconSlot, onNavigateUp = onNavigateUp)
        },
    ) { paddingValues ->

        // List items are editable only while the device is powered on.
        val editState =
            if (uiState().deviceInfo.deviceStatus != DeviceStatus.PowerOn) EditState.DISABLE else EditState.EDITABLE

        // The Box stacks its children, and the ones declared later draw on top. So when isLoading
        // is true, the loading page is drawn over the settings column.
        Box(contentAlignment = Alignment.Center) {
            // Every item below, the reset row included, reads editState through LocalEditState.
            // Any status other than PowerOn, not only power-off, gives DISABLE.
            CompositionLocalProvider(LocalEditState provides editState) {
                // Scaffold padding keeps the content clear of the top bar.
                Column(Modifier.padding(paddingValues)) {
                    // weight(1f) gives the list only the height left after the Spacer and
                    // SettingInfos. This keeps the footer at the bottom however long the list
                    // grows.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().weight(1f),
                        contentPadding = PaddingValues(start = 10.dp, end = 10.dp, bottom = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(13.dp),
                    ) {
                        item {
                            DeviceGeneralSettingCard(
                                deviceName = uiState().deviceInfo.deviceName,
                                onEvent = onEvent
                            )
                        }
                        // This card gets no state from uiState, only the event callback.
                        item { DeviceNetworkSettingCard(onEvent = onEvent) }
                        item {
                            // The deviceInfo parameter is fed supportContactInfo, not
                            // uiState().deviceInfo.
                            DeviceSupportSettingCard(
                                deviceInfo = uiState().supportContactInfo,
                                onEvent = onEvent
                            )
                        }
                        item {
                            OneUiCard(
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                // One action object supplies both the row's label and the command
                                // sent on reset, so the two cannot drift apart.
                                val deviceResetAll = ResetAction.DeviceResetAll
                                // rememberSaveable keeps an open dialog open across configuration
                                // changes such as rotation.
                                var showWarningDialog by rememberSaveable { mutableStateOf(false) }

                                // All three callbacks clear the flag. onReset first sends
                                // CommandIntent(DeviceResetAll) through onEvent and then closes
                                // the dialog, so a confirmed reset emits exactly one command per
                                // press.
                                ResetAllWarningDialog(
                                    show = showWarningDialog,
                                    onDismissRequest = { showWarningDialog = false },
                                    onReset = {
                                        onEvent(FactoryMenuIntent.CommandIntent(deviceResetAll))
                                        showWarningDialog = false
                                    },
                                    onCancel = { showWarningDialog = false }
                                )

                                // The flag is set only when eventsCutter.handle runs the block it is
                                // given.
                                OneUiListItem(
                                    onClick = { eventsCutter.handle { showWarningDialog = true } },
                                    title = {
                                        Text(
                                            text = deviceResetAll.primary.asString(),
                                            style = LocalTextStyle.current.copy(color = EPaperTheme.colors.textPrimary)
                                        )
                                    }
                                )
                            }
                        }
                    }
                    // The 13.dp gap matches the spacing between list items.
                    Spacer(Modifier.height(13.dp))
                    // The serial number fills the summary line and the firmware version fills the
                    // detail line. Each is read fresh from uiState.
                    SettingInfos(
                        modifier = Modifier.padding(horizontal = 14.dp),
                        summary = uiState().deviceInfo.serialNumber,
                        language = uiState().language,
                        detail = uiState().deviceInfo.firmwareVersion
                    )
                }
            }
            // Shown only while isLoading is true. The settings below stay composed underneath it.
            if (uiState().isLoading) {
                EPaperLoadingPage()
            }
        }
    }
}

/**
 * Shows three lines of secondary text. Each line is a string resource with one argument inserted.
 */
@Composable
private fun SettingInfos(
    modifier: Modifier = Modifier,
    summary: String,
    language: String,
    detail: String
) {
    Column(modifier = modifier) {
        // One style is derived from the current text style and shared by all three lines. It
        // overrides only the color, the 13.sp size and the ExtraLight weight.
        val textStyle = LocalTextStyle.current.copy(
            color = EPaperTheme.colors.textSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.ExtraLight
        )
        Text(text = stringResource(R.string.setting_info_summary, summary), style = textStyle)
        Text(text = stringResource(R.string.setting_info_language, language), style = textStyle)
        Text(text = stringResource(R.string.setting_info_detail, detail), style = textStyle)
    }
}
