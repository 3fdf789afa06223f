/*
 * Draws a slideshow section: an on/off switch, and below it, while checked is true, a card showing
 * the slide interval as hours and minutes. The caller owns the state. It passes in checked and
 * interval, and gets changes back through onToggle and onChangeInterval. The switch callback and
 * the interval row click both run inside the same MultipleEventsCutter taken from
 * LocalMultipleEventsCutter. Whether each control is enabled or clickable comes from
 * LocalItemState.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.action.SettingsAction.SlideAction
import app.settings.action.SettingsAction.ToggleAction
import theme.AppTheme
import com.samsung.core_ui.widgets.switch_.MainOnOffSwitch
import com.samsung.uiComponent.ext.MultipleEventsCutter
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import card.OneUiCard
import ui.list.LocalItemState
import ui.list.OneUiListItemStrings

/**
 * Default for onToggle, so switch changes are dropped when the caller supplies no handler.
 */
private fun ignoreToggle(
    it: ToggleAction,
) {
}

/**
 * Wraps notifyToggled in eventsCutter.run, so switch changes go through the same cutter as the
 * interval row click.
 */
private fun postToggleCallback(
    eventsCutter: MultipleEventsCutter,
    onToggle: (ToggleAction) -> Unit,
    toggle: ToggleAction,
    value: Boolean,
) {
    eventsCutter.run {
        notifyToggled(
            onToggle, toggle, value
        )
    }
}

private fun notifyToggled(
    onToggle: (ToggleAction) -> Unit,
    toggle: ToggleAction,
    value: Boolean,
) {
    // The handler gets toggle.withChecked(value) rather than toggle itself, so it receives an
    // action built with the new switch value.
    onToggle.invoke(toggle.withChecked(value))
}

@Composable
fun DeviceSlideShow(
    modifier: Modifier = Modifier,
    onToggle: (ToggleAction) -> Unit = ::ignoreToggle,
    checked: Boolean = false,
    interval: Long,
    onChangeInterval: () -> Unit,
) {
    // Read once here so the switch callback and the row click share one cutter instance.
    val eventsCutter = LocalMultipleEventsCutter.current
    Column(modifier = modifier) {
        val toggle =
            ToggleAction(checked)
        val itemState =
            LocalItemState.current
        val enabled = itemState.isEnabled
        val text = toggle.title.asString()
        val clickable = itemState.isClickable
        // The callback is rebuilt only when eventsCutter, onToggle or toggle changes, so it never holds
        // an outdated toggle.
        val onCheckedChange =
            remember(eventsCutter, onToggle, toggle) {
            { value:
                Boolean
                ->
                postToggleCallback(
                    eventsCutter = eventsCutter,
                    onToggle = onToggle,
                    toggle = toggle,
                    value = value
                )
            }
        }
        MainOnOffSwitch(
            text = text,
            checked = toggle.checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            clickable = clickable
        )
        // The interval card is composed only while checked is true, and it animates in and out.
        AnimatedVisibility(visible =
            checked) {
            Column {
                Spacer(modifier = Modifier.height(20.dp))
                val slideAction = SlideAction(interval)
                OneUiCard(
                    colors = CardDefaults.cardColors(
                        containerColor = AppTheme.colors.cardBackground
                    )
                ) {
                    // The row shows as checked only when the slideshow is on and the enclosing
                    // item is enabled.
                    val checkedState = checked && LocalItemState.current.isEnabled
                    val title = slideAction.title.asString()
                    val subtitle = formatDuration(
                        slideAction.minutes
                    )
                    // While the card animates out, checked is already false, so the row stays
                    // enabled. While it is shown, it follows isClickable.
                    val enabledState = !checked ||
                            LocalItemState.current.isClickable
                    OneUiListItemStrings(
                        checked = checkedState,
                        enabled = enabledState,
                        onClick = {
                            eventsCutter.run {
                                onChangeInterval.invoke()
                            }
                        },
                        title = title,
                        subtitle = subtitle
                    )
                }
            }
        }
    }
}

/**
 * Splits minutes into whole hours and leftover minutes, with singular or plural units. For
 * example, 90 gives "1 hour 30 minutes", 120 gives "2 hours" and 1 gives "1 minute". Zero or
 * negative input gives an empty string.
 */
private fun formatDuration(minutes: Long): String {
    return buildString {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60

        if (hours > 0) {
            append("$hours hour${if (hours > 1) "s" else ""}")
            // The space is added only when minutes follow, so "2 hours" has no trailing space.
            if (remainingMinutes > 0) append(" ")
        }
        if (remainingMinutes > 0) {
            append("$remainingMinutes minute${if (remainingMinutes > 1) "s" else ""}")
        }
    }
}
