package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ui.list.OneUiListItemStrings
import app.resources.ResourceIds
import app.settings.action.SettingsAction
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.DeviceSettingsEvent
import com.samsung.uiComponent.ext.getDefaultTween

@Composable
fun DeviceNetworkSettingCard(
    modifier: Modifier = Modifier,
    onEvent: (DeviceSettingsEvent) -> Unit,
) {
    DeviceSettingCard(
        modifier = modifier,
        title = stringResource(ResourceIds.networkSettings),
    ) {
        val navigator = getDefaultTween().current

        // One action supplies both the row title and the dispatched event, so the label and the
        // behaviour cannot diverge.
        val settingAction = SettingsAction.Network

        // Keyed on all three captures, so the lambda is rebuilt whenever any of them changes. An
        // onEvent recreated on every recomposition defeats this caching.
        val settingOnclick = remember(navigator, onEvent, settingAction) {
            {
                navigator.action {
                    onEvent(DeviceSettingsEvent.Action(settingAction))
                }
            }
        }

        OneUiListItemStrings(
            onClick = settingOnclick,
            title = settingAction.title().asString()
        )
    }
}
