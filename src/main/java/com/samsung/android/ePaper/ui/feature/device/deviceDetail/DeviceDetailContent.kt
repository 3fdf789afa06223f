/*
 * Builds the device detail screen as a Scaffold with a top bar, a bottom tab row and a body that
 * shows one of two settings layouts. UI state is read through a provider lambda, so each
 * composable calls it where it needs a value. The caller passes in a MutableIntState for the
 * selected tab, which is shared: the tab row writes it on click and the body reads it to pick the
 * layout. Editability flows down through composition locals. The body derives an EditableState
 * from the power and loading flags, and the tab content turns that into an ItemState for its rows.
 * User actions leave as DeviceDetailIntent values through onEvent.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import appbar.topAppBarSimple
import buttons.IconButton as EPaperIconButton
import com.samsung.android.ePaper.ui.feature.device.component.CantWakeUpDeviceDialog
import editable.EditableState
import editable.LocalEditableState
import icon.IconSource
import kotlinx.collections.immutable.ImmutableList
import app.appbar.menu.OneUiAppBarMenu
import app.appbar.menu.OneUiMenuItem
import theme.EPaperTheme
import app.devicedetail.DisplaySettingLayout
import app.devicedetail.SystemSettingLayout
import ui.list.ItemState
import ui.list.LocalItemState

/**
 * Entry point for the screen body; it forwards every parameter unchanged to ScaffoldContent.
 */
@Composable
internal fun DeviceDetailContent(
    modifier: Modifier,
    uiStateProvider: () -> DeviceDetailUiState,
    onNavigateUp: () -> Unit,
    onEvent: (DeviceDetailIntent) -> Unit,
    snackbarHost: @Composable () -> Unit,
    tabTitles: ImmutableList<String>,
    selectedTabIndex: MutableIntState,
    onContentAction: () -> Unit,
    onSnackbarMessage: (String) -> Unit,
    isEnabled: Boolean,
) {
    ScaffoldContent(
        modifier = modifier,
        uiStateProvider = uiStateProvider,
        onNavigateUp = onNavigateUp,
        onEvent = onEvent,
        snackbarHost = snackbarHost,
        tabTitles = tabTitles,
        selectedTabIndex = selectedTabIndex,
        onContentAction = onContentAction,
        onSnackbarMessage = onSnackbarMessage,
        isEnabled = isEnabled,
    )
}

@Composable
private fun ScaffoldContent(
    modifier: Modifier,
    uiStateProvider: () -> DeviceDetailUiState,
    onNavigateUp: () -> Unit,
    onEvent: (DeviceDetailIntent) -> Unit,
    snackbarHost: @Composable () -> Unit,
    tabTitles: ImmutableList<String>,
    selectedTabIndex: MutableIntState,
    onContentAction: () -> Unit,
    onSnackbarMessage: (String) -> Unit,
    isEnabled: Boolean,
) {
    // The Scaffold hands its inner padding to the body so content sits clear of the top and bottom
    // bars. The body's dismiss callback is bound here to send ShowCantWakeUpDeviceDialog(false).
    Scaffold(
        modifier = modifier,
        containerColor = EPaperTheme.colorScheme.surfaceContainerLow,
        snackbarHost = snackbarHost,
        topBar = {
            topAppBarSimple(
                title = {
                    TitleTextContent(uiStateProvider)
                },
                actions = {
                    OverflowMenuContent(onEvent)
                },
                onBack = onNavigateUp,
            )
        },
        bottomBar = {
            BottomTabBar(
                tabTitles = tabTitles,
                selectedTabIndex = selectedTabIndex,
            )
        }
    ) { paddingValues ->
        BodyContent(
            paddingValues = paddingValues,
            uiStateProvider = uiStateProvider,
            onDismissClick = { onEvent(DeviceDetailIntent.ShowCantWakeUpDeviceDialog(false)) },
            onContentAction = onContentAction,
            onEvent = onEvent,
            onSnackbarMessage = onSnackbarMessage,
            isEnabled = isEnabled,
            selectedTabIndex = selectedTabIndex,
        )
    }
}

@Composable
private fun TitleTextContent(
    uiStateProvider: () -> DeviceDetailUiState
) {
    // The provider is called inside the title composable, so only this text reads the device name
    // when the title is composed.
    Text(text = uiStateProvider().deviceInfoDetail.deviceName)
}

@Composable
private fun OverflowMenuContent(
    onEvent: (DeviceDetailIntent) -> Unit
) {
    Box {
        // rememberSaveable keeps the menu's open flag across activity recreation, not just across
        // recompositions.
        var isExpanded by rememberSaveable { mutableStateOf(false) }

        EPaperIconButton(
            onClick = { isExpanded = true },
            iconSource = IconSource.Vector(Icons.Default.MoreVert),
        )

        OneUiAppBarMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
        ) {
            // Selecting the only menu item sends OnSaveDeviceSettingAsPreset and then closes the
            // menu itself, since the dismiss request is not raised by a click.
            OneUiMenuItem(
                onClick = {
                    onEvent(DeviceDetailIntent.OnSaveDeviceSettingAsPreset)
                    isExpanded = false
                },
                label = stringResource(ResourceIds.SAVE_AS_PRESET),
            )
        }
    }
}

@Composable
private fun BottomTabBar(
    tabTitles: ImmutableList<String>,
    selectedTabIndex: MutableIntState,
) {
    // The tab indicator follows the shared index. A click writes the tab's position into it, which
    // recomposes the body with the matching layout.
    TabRow(selectedTabIndex = selectedTabIndex.intValue) {
        tabTitles.forEachIndexed { index, title ->
            Tab(
                selected = index == selectedTabIndex.intValue,
                onClick = { selectedTabIndex.intValue = index },
                text = { Text(text = title) },
            )
        }
    }
}

@Composable
private fun BodyContent(
    paddingValues: PaddingValues,
    uiStateProvider: () -> DeviceDetailUiState,
    onDismissClick: () -> Unit,
    onContentAction: () -> Unit,
    onEvent: (DeviceDetailIntent) -> Unit,
    onSnackbarMessage: (String) -> Unit,
    isEnabled: Boolean,
    selectedTabIndex: MutableIntState,
) {
    // Applying the Scaffold padding here keeps the dialog and the tab content inside the area
    // between the bars.
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // The screen is editable only when the device is not powered off and nothing is loading.
        // For example, powered on but loading gives DISABLE, and powered off and idle also gives
        // DISABLE.
        val editableState =
            if (!uiStateProvider().deviceInfoDetail.isPoweredOff && !uiStateProvider().isLoading) {
                EditableState.EDITABLE
            } else {
                EditableState.DISABLE
            }

        // Visibility comes straight from the state flag. The dialog closes only after
        // onDismissClick sends an intent that clears the flag.
        CantWakeUpDeviceDialog(
            uiStateProvider().isShowCantWakeUpDeviceDialog,
            onDismissClick,
        )

        // Descendants read the editable state through LocalEditableState rather than taking it as
        // a parameter.
        CompositionLocalProvider(LocalEditableState provides editableState) {
            DeviceDetailTabContent(
                uiStateProvider = uiStateProvider,
                onContentAction = onContentAction,
                onEvent = onEvent,
                onSnackbarMessage = onSnackbarMessage,
                isEnabled = isEnabled,
                selectedTabIndex = selectedTabIndex,
            )
        }
    }
}

@Composable
private fun DeviceDetailTabContent(
    uiStateProvider: () -> DeviceDetailUiState,
    onContentAction: () -> Unit,
    onEvent: (DeviceDetailIntent) -> Unit,
    onSnackbarMessage: (String) -> Unit,
    isEnabled: Boolean,
    selectedTabIndex: MutableIntState,
) {
    // The tab's rows take input as the editable state above says; the first tab shows the display
    // (its player and on-screen settings), the second the display's system settings.
    val itemState = if (LocalEditableState.current == EditableState.EDITABLE) ItemState.EDITABLE else ItemState.DISABLE
    // Maps the editable state to the list row state: only EDITABLE maps to ItemState.EDITABLE, and
    // any other value maps to DISABLE.
    CompositionLocalProvider(LocalItemState provides itemState) {
        val uiState = uiStateProvider()
        // Index 0 selects the display layout. Any other value, whether 1 or out of range, falls
        // through to the system settings layout.
        when (selectedTabIndex.intValue) {
            // The display layout receives the loading flag as isSleepModeEnabled and the custom
            // app player flag as isOnScreenDisplayEnabled.
            0 -> DisplaySettingLayout(
                deviceInfoDetail = uiState.deviceInfoDetail,
                isSleepModeEnabled = uiState.isLoading,
                isOnScreenDisplayEnabled = uiState.isEnableCustomAppPlayer,
                onNavigation = onContentAction,
                onEvent = onEvent,
            )
            else -> SystemSettingLayout(
                deviceSetting = uiState.deviceInfoDetail.deviceSetting,
                onEvent = onEvent,
                value = uiState.deviceInfoDetail.id,
                isChecked = !uiState.deviceInfoDetail.isPoweredOff,
                onValueChanged = onSnackbarMessage,
                skipConfirmation = isEnabled,
                isReadOnly = uiState.isLoading,
                isPowerSavingEnabled = uiState.isNetworkStandbyFTE,
            )
        }
    }
}
