/*
 * Shows a network settings card holding one list item titled from ExtraCommand.Extra. Tapping it
 * sends a FactoryMenuIntent.CommandIntent carrying that action to the caller's onEvent, passed
 * through the events cutter read from the composition.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ui.list.OneUiListItemStrings
import app.resources.ResourceIds
import action.ExtraCommand
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.FactoryMenuIntent
import com.samsung.base.common.Marker
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter

@Composable
fun DeviceNetworkSettingCard(
    modifier: Modifier = Modifier,
    onEvent: (Marker) -> Unit,
) {
    DeviceSettingCard(
        modifier = modifier,
        title = stringResource(ResourceIds.networkSettings),
    ) {
        val eventsCutter = LocalMultipleEventsCutter.current

        val settingAction = ExtraCommand.Extra

        // Keyed on the cutter, the callback and the action, so the same click lambda is reused
        // across recompositions and is rebuilt only when one of them changes.
        val settingOnclick = remember(eventsCutter, onEvent, settingAction) {
            {
                eventsCutter.process {
                    onEvent(FactoryMenuIntent.CommandIntent(settingAction))
                }
            }
        }

        OneUiListItemStrings(
            onClick = settingOnclick,
            title = settingAction.title.asString()
        )
    }
}
