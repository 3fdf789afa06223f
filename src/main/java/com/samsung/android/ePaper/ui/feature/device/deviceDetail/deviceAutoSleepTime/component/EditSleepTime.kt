/*
 * Shows each sleep-time option as a radio row, with an hour/minute picker that expands under the
 * custom row while a custom time is selected. The option list and the picker state are created
 * once, from the first selectedSleepTime. Clicking a row, or moving the picker while custom is
 * selected, reports through onSleepTimeChanged, so the caller holds the selection and passes it
 * back in.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import ui.list.OneUiRadioListItem
import picker.hour.HourPicker
import picker.hour.MinuteOfDayState
import picker.hour.hourPickerConfig
import app.resources.ResourceIds

@Composable
fun EditSleepTime(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(vertical = 14.dp),
    selectedSleepTime: SleepTime,
    onSleepTimeChanged: (SleepTime) -> Unit,
) {
    // Predefined sleep times followed by the custom entry
    val sleepTimeList = remember {
        // remember has no keys, so this list, including the custom entry's minutes, is fixed at
        // first composition and later selections do not rebuild it.
        SleepTime.getAll().toMutableList().apply {
            add(
                if (selectedSleepTime is SleepTime.CustomSleepTime) {
                    selectedSleepTime
                } else {
                    // For a preset selection, the custom entry starts with the same effective
                    // minutes, so the picker opens at the current value.
                    SleepTime.CustomSleepTime(selectedSleepTime.getEffectiveMinutes())
                }
            )
        }.toList()
    }

    // The picker writes to pickerState.minutes directly; the state object itself is never
    // replaced.
    val pickerState by remember { mutableStateOf(MinuteOfDayState(selectedSleepTime.getEffectiveMinutes())) }

    if (selectedSleepTime is SleepTime.CustomSleepTime) {
        // Runs when custom becomes selected and again on every picker change, so the caller
        // receives the picker's minutes even if they differ from the list entry.
        LaunchedEffect(pickerState.minutes) {
            onSleepTimeChanged(SleepTime.CustomSleepTime(pickerState.minutes))
        }
    }

    LazyColumn(
        modifier = modifier.fillMaxWidth()
    ) {
        itemsIndexed(
            sleepTimeList
        ) { index, sleepTime ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Any custom selection marks the single custom row, whatever its minutes, since
                // that entry's minutes can be out of date.
                OneUiRadioListItem(
                    selected = sleepTime == selectedSleepTime ||
                            (sleepTime is SleepTime.CustomSleepTime && selectedSleepTime is SleepTime.CustomSleepTime),
                    onClick = {
                        onSleepTimeChanged(sleepTime)
                    },
                    title = {
                        when (sleepTime) {
                            is SleepTime.AutoSleepTimeOff -> {
                                Text(stringResource(ResourceIds.sleepTimeOff))
                            }

                            is SleepTime.CustomSleepTime -> {
                                Text(stringResource(ResourceIds.customSleepTime))
                            }

                            else -> {
                                Text(stringResource(ResourceIds.sleepTimeMinutes, sleepTime.minutes))
                            }
                        }
                    },
                    contentPadding = contentPadding
                )

                // Only the custom row gets a picker, and only while custom is selected.
                AnimatedVisibility(
                    visible = sleepTime is SleepTime.CustomSleepTime && selectedSleepTime is SleepTime.CustomSleepTime
                ) {
                    // With zero hours, at least 5 minutes must be selected
                    val range by remember(pickerState.minutes) {
                        derivedStateOf {
                            // For example, 45 minutes gives 45 / 60 = 0, so 5..59, while 75 gives
                            // 1, so 0..59.
                            if (pickerState.minutes / 60 == 0L) {
                                5..59
                            } else {
                                0..59
                            }
                        }
                    }
                    LaunchedEffect(range) {
                        // Moving from 1:03 to zero hours leaves 3 minutes; the range narrows and
                        // minutes become 5, and the effect above then reports 5.
                        if (range == 5..59 && pickerState.minutes < 5) {
                            pickerState.minutes = 5
                        }
                    }
                    HourPicker(
                        config = hourPickerConfig(minutesRange = range),
                        state = pickerState
                    )
                }
            }
        }
    }
}
