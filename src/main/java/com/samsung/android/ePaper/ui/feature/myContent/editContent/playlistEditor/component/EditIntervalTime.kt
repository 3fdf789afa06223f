/*
 * Shows a selectable list of playlist intervals: the presets from PlaylistInterval.getAll() plus
 * one custom entry, each as a radio item, with an hour picker that expands under the custom entry
 * while a custom interval is selected. Every selection goes out through onIntervalChanged; the
 * caller owns selectedInterval and passes the new value back in. A remembered MinuteOfDayState
 * holds the picker's time, and while a custom interval is selected each change to its minutes is
 * reported as a new CustomPlaylistInterval.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import picker.hour.HourPicker
import picker.hour.MinuteOfDayState
import picker.hour.hourPickerConfig
import ui.list.OneUiRadioListItem

@Composable
fun EditIntervalTime(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(vertical = 14.dp),
    selectedInterval: PlaylistInterval,
    onIntervalChanged: (PlaylistInterval) -> Unit
) {
    // Built only once, so later changes to selectedInterval never rebuild it: the custom entry
    // keeps the value from first composition, or the 4-hour preset's minutes if a preset was
    // selected then.
    val intervalList = remember {
        buildList {
            addAll(PlaylistInterval.getAll())
            add(
                if (selectedInterval is PlaylistInterval.CustomPlaylistInterval) {
                    selectedInterval
                } else {
                    PlaylistInterval.CustomPlaylistInterval(PlaylistInterval.PlaylistInterval4H.minutes)
                }
            )
        }
    }
    // Seeded once from the first selectedInterval and then owned by this composable; later
    // selectedInterval values do not reset it.
    val interval = remember { mutableStateOf(MinuteOfDayState(selectedInterval.resolveMinutes())) }
    if (selectedInterval is PlaylistInterval.CustomPlaylistInterval) {
        val currentInterval = interval.value.minutes
        // Keyed on the minute count, so it runs when custom becomes selected and again each time
        // the picker's minutes change, reporting the current picker value.
        LaunchedEffect(currentInterval) {
            onIntervalChanged(PlaylistInterval.CustomPlaylistInterval(interval.getInterval().minutes))
        }
    }
    LazyColumn(
        modifier = modifier.fillMaxWidth()
    ) {
        itemsIndexed(intervalList) { index, item ->
            val isNotFirst = index > 0
            // Any custom entry counts as selected whenever selectedInterval is custom, whatever
            // its minutes, because the list's custom entry is not updated with the picker.
            val isSelected =
                item == selectedInterval || (item is PlaylistInterval.CustomPlaylistInterval && selectedInterval is PlaylistInterval.CustomPlaylistInterval)
            Column {
                OneUiRadioListItem(
                    selected = isSelected,
                    onClick = { onIntervalChanged(item) },
                    title = {
                        if (item !is PlaylistInterval.CustomPlaylistInterval) {
                            // Example: 120 minutes gives 2 and the plural suffix "s", while 60
                            // minutes gives 1 with an empty suffix.
                            val isMoreThanOneHour = (item.minutes.toFloat() / 60) > 1
                            Text(
                                text = stringResource(
                                    ResourceIds.intervalHours,
                                    item.minutes / 60,
                                    if (isMoreThanOneHour) "s" else ""
                                )
                            )
                        } else {
                            Text(stringResource(ResourceIds.customInterval))
                        }
                    },
                    contentPadding = contentPadding
                )
                AnimatedVisibility(item is PlaylistInterval.CustomPlaylistInterval && selectedInterval is PlaylistInterval.CustomPlaylistInterval) {
                    val currentValue = interval.getInterval()
                    // Under one hour the minutes start at 5, otherwise at 0
                    val hourRange = remember(currentValue.minutes) {
                        derivedStateOf {
                            if (interval.getInterval().minutes / 60 == 0L) {
                                5..59
                            } else {
                                0..59
                            }
                        }
                    }
                    // When the range narrows to 5..59, stored minutes below 5 are raised to 5 so
                    // that the picker's state stays inside the range it is given.
                    LaunchedEffect(hourRange.value) {
                        if (hourRange.getInterval() == 5..59) {
                            if (interval.getInterval().minutes < 5) {
                                interval.getInterval().minutes = 5
                            }
                        }
                    }
                    // The picker edits the shared MinuteOfDayState directly, and the effect above
                    // reads that state to report changes.
                    HourPicker(
                        config = hourPickerConfig(
                            minutesRange = hourRange.getInterval()
                        ),
                        state = interval.getInterval()
                    )
                }
            }
        }
    }
}

/**
 * Shorthand for reading the held MinuteOfDayState.
 */
private inline fun MutableState<MinuteOfDayState>.getInterval() = value

/**
 * Shorthand for reading the current minute range.
 */
private inline fun State<IntRange>.getInterval() = value
