/*
 * Shows a main on/off switch for DST and, while dstSettings.isActivate is true, an animated card
 * holding DstSettingCardBody. Toggling the switch posts a DateTimeChangedEvent built from
 * DstActivateState.withValue to onEvent, through the eventsCutter read from
 * LocalMultipleEventsCutter. The switch's checked value and the card's visibility both come from
 * dstSettings, so they change only after the caller passes updated settings. LocalItemState
 * supplies the switch's enabled and ignoreValueChange values.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.domain.repository.device.model.DeviceDSTSettings
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeEvents
import com.samsung.core_ui.widgets.switch_.MainOnOffSwitch
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import com.samsung.uiComponent.ext.MultipleEventsCutter
import card.OneUiCard
import ui.list.LocalItemState
import datetime.FactoryMenuData.DstActivateState

@Composable
fun DSTSettingCard(
    modifier: Modifier = Modifier, dstSettings: DeviceDSTSettings,
    onEvent: (DateAndTimeEvents) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val eventsCutter = LocalMultipleEventsCutter.current
        val activateState = DstActivateState(dstSettings.isActivate)
        val itemState = LocalItemState.current
        // The lambda is rebuilt when eventsCutter, onEvent or activateState change. activateState
        // is a fresh instance on every recomposition, so reuse depends on its equality.
        val handleDstToggle = remember(eventsCutter, onEvent, activateState) {
            { newState: Boolean -> handleDstToggled(eventsCutter, onEvent, activateState, newState) }
        }
        MainOnOffSwitch(
            title = activateState.titleRes().asString(),
            checked = activateState.checked(),
            onToggle = handleDstToggle,
            enabled = itemState.enabled,
            ignoreValueChange = itemState.disableRowToggle,
        )
        // Visibility reads dstSettings.isActivate directly. That is the same value that
        // activateState wraps for the switch.
        AnimatedVisibility(visible = dstSettings.isActivate) {
            OneUiCard(modifier = Modifier.padding(top = 20.dp)) {
                // The body receives the same eventsCutter, so its clicks are posted through the
                // same object as the toggle.
                with(DstSettingCardBody(dstSettings, onEvent, eventsCutter)) { renderCardContent() }
            }
        }
    }
}

/**
 * Wraps the new switch value into a DateTimeChangedEvent through state.withValue. The event is
 * sent only inside eventsCutter.post and is never passed to onEvent directly.
 */
private fun handleDstToggled(
    eventsCutter: MultipleEventsCutter, onEvent: (DateAndTimeEvents) -> Unit,
    state: DstActivateState, newState: Boolean
) {
    eventsCutter.post { onEvent(DateAndTimeEvents.DateTimeChangedEvent(state.withValue(newState))) }
}
