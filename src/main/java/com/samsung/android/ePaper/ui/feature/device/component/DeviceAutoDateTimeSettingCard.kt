/*
 * Renders a device's automatic date-and-time setting as a switch, with manual date and time
 * pickers shown only while automatic mode is off. The toggle and any picked date or time are each
 * converted by their action object into a DateTimeChangedEvent and handed to onEvent. The card
 * keeps no copy of the setting, so what it displays comes only from the autoDateTime argument on
 * the next recomposition. The toggle and the clicks that open dialogs go through the shared
 * multiple-events cutter, while dialog visibility is local saveable state.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import action.DateTimeActions.AutoDateTimeAction
import action.DateTimeActions.DatePickerAction
import action.DateTimeActions.TimePickerAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import card.OneUiCard
import com.samsung.android.ePaper.domain.repository.device.model.AutoDateTime
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeEvents
import com.samsung.core_ui.picker.date.DatePickerDialog
import com.samsung.core_ui.picker.time.TimePickerDialog
import com.samsung.core_ui.widgets.switch_.MainOnOffSwitch
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import com.samsung.uiComponent.ext.formatLocalTime
import ui.list.LocalItemState
import ui.list.OneUiListItemStrings

@Composable
fun DeviceAutoDateTimeSettingCard(
    modifier: Modifier = Modifier,
    onEvent: (DateAndTimeEvents) -> Unit,
    autoDateTime: AutoDateTime,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        val actionRunner = LocalMultipleEventsCutter.current
        val action = AutoDateTimeAction(checked = autoDateTime.isActivate)
        // The toggle lambda is kept across recompositions and rebuilt only when the runner,
        // onEvent or action key differs, so it always converts through the current action.
        val onToggle: (Boolean) -> Unit = remember(actionRunner, onEvent, action) {
            { enabled ->
                actionRunner.post {
                    // The switch's new value is passed to action.toEvent, and posting through
                    // actionRunner routes the call via the cutter instead of calling onEvent
                    // directly.
                    onEvent(DateAndTimeEvents.DateTimeChangedEvent(action.toEvent(enabled)))
                }
            }
        }

        // Enabled and read-only states come from the enclosing list item's LocalItemState, so the
        // switch follows its surrounding row.
        MainOnOffSwitch(
            title = action.title.text,
            subtitle = action.request?.text,
            checked = action.checked,
            onToggle = onToggle,
            enabled = LocalItemState.current.enabled,
            readOnly = LocalItemState.current.disableRowToggle,
        )
        // Manual date and time entries are only shown while automatic date and time is off
        AnimatedVisibility(visible = !autoDateTime.isActivate) {
            OneUiCard(
                modifier = Modifier.padding(top = 20.dp),
            ) {
                Column {
                    val dateAction = DatePickerAction(date = autoDateTime.setDate)
                    // The open flag survives configuration changes through rememberSaveable and
                    // starts false, so no dialog appears on first display.
                    var isDatePickerVisible by rememberSaveable { mutableStateOf(false) }
                    // The dialog opens on the current setDate, and a selected date goes straight
                    // to onEvent without the cutter.
                    DatePickerDialog(
                        visible = isDatePickerVisible,
                        onDismissRequest = { isDatePickerVisible = false },
                        onDateSelected = { date ->
                            onEvent(
                                DateAndTimeEvents.DateTimeChangedEvent(
                                    dateAction.toEvent(selectedDate = date),
                                ),
                            )
                        },
                        initialDate = dateAction.date,
                    )
                    // The subtitle shows the date through toString, while the time row below uses
                    // formatLocalTime.
                    OneUiListItemStrings(
                        onClick = { actionRunner.post { isDatePickerVisible = true } },
                        title = dateAction.label.text,
                        subtitle = dateAction.date.toString(),
                    )

                    val timeAction = TimePickerAction(time = autoDateTime.time)
                    var isTimePickerVisible by rememberSaveable { mutableStateOf(false) }
                    // initialTime reads autoDateTime.time, the same value timeAction was built
                    // from.
                    TimePickerDialog(
                        visible = isTimePickerVisible,
                        onDismissRequest = { isTimePickerVisible = false },
                        onTimeSelected = { time ->
                            onEvent(
                                DateAndTimeEvents.DateTimeChangedEvent(
                                    timeAction.toEvent(selectedTime = time),
                                ),
                            )
                        },
                        initialTime = autoDateTime.time,
                    )
                    // isLast marks this as the card's final row.
                    OneUiListItemStrings(
                        isLast = true,
                        onClick = { actionRunner.post { isTimePickerVisible = true } },
                        title = timeAction.label.text,
                        subtitle = timeAction.time.formatLocalTime(),
                    )
                }
            }
        }
    }
}
