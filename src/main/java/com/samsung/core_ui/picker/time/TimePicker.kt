/*
 * Renders a wheel-style time picker that reads and writes the LocalTime held in a TimePickerState.
 * On each render, state.time is split through Time into 24-hour or 12-hour parts to pick the
 * selected hour, minute and, in 12-hour mode, the AM/PM string. Each selection callback rebuilds a
 * whole LocalTime from the newly picked part plus the other current parts, and assigns it back to
 * state.time. timePickerConfig builds the TimePickerConfig from device and locale defaults. Its
 * 24-hour flag decides both the hour range and whether the AM/PM column appears at all.
 */
package com.samsung.core_ui.picker.time

import android.text.format.DateFormat
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import theme.OneUiTheme
import ui.util.AmPm
import ui.util.LocaleFormats
import ui.util.Time

/**
 * @param timePickerConfig configuration of time picker
 * @param state time (hours and minutes) - state of time picker
 */
@Composable
fun TimePicker(
    modifier: Modifier = Modifier,
    timePickerConfig: TimePickerConfig = timePickerConfig(),
    state: TimePickerState
) {

    // Runs the layout with the config as receiver, so minuteStep, hourRange, militaryFormat and
    // the text styles and item heights below are all read from it.
    with(timePickerConfig) {

        val minutesLine = 60 % minuteStep

        // Weights are relative shares of the width. Inside the clock block, the hour and minute
        // columns take 1260 each and the separator takes 180, which adds up to the block's 2700.
        // In 12-hour mode the AM/PM box adds 1260 beside the block, so the clock block gets 2700
        // of 3960 of the row.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // hours and minutes block
            Row(
                modifier = Modifier.weight(2700f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // hours picker view
                Box(
                    modifier = Modifier
                        .weight(1260f)
                ) {

                    // The selected hour uses the same numbering as hourRange. For 14:30 it is 14
                    // in 24-hour mode, and in 12-hour mode it is the hour that toHalfDay returns.
                    val selectedHourItem =
                        with(Time.fromLocalTime(state.time)) {
                            if (militaryFormat) toMilitary().hour else toHalfDay().hour
                        }

                    // Each pick rebuilds the time from the chosen hour plus the current minute. In
                    // 12-hour mode it also carries over the current AM/PM, so only the hour part
                    // is replaced.
                    ListSelector(
                        modifier = Modifier.fillMaxWidth(),
                        values = hourRange.toImmutableList(),
                        value = selectedHourItem,
                        textStyle = timeTextStyle,
                        height = timeItemHeight,
                        circular = true,
                        onValueChange = { item ->
                            Log.d("TimePicker", "onValueChange hour: $item")
                            val timeElements = Time.fromLocalTime(state.time)
                            state.time =
                                if (militaryFormat) {
                                    Time.Military(item as Int, timeElements.toMilitary().minute).toLocalTime()
                                } else {
                                    Time.HalfDay(
                                        item as Int,
                                        timeElements.toHalfDay().minute,
                                        amPm = timeElements.toHalfDay().amPm
                                    ).toLocalTime()
                                }
                        },
                    ) { hour, isAnimated ->
                        /*
                         The same code for [Text] are ready. We should combine it in one function
                         */
                        Text(
                            modifier = Modifier.clickable(
                                enabled = isAnimated,
                                onClick = {}
                            ),
                            text = if (militaryFormat) {
                                "%02d".format(hour)
                            } else {

                                // In 12-hour mode the hour has no zero padding, so 9 shows as 9,
                                // while the 24-hour branch shows 09.
                                hour.toString()
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                // minute separator
                Text(
                    modifier = Modifier.weight(180f),
                    text = hourMinSeparator,
                    style = timeTextStyle.copy(
                        textAlign = TextAlign.Center
                    ),
                )
                //minutes picker view
                Box(modifier = Modifier.weight(1260f)) {

                    // The list comes from steppedRange(0, 59, minuteInterval). The selected value
                    // is the minute of state.time, rounded down to that step.
                    val selectedMinuteItem = state.time.minute / minuteStep * minuteStep

                    // Values start at 0 and step by minuteStep: a step of 15 gives 0, 15, 30 and
                    // 45. The rounding above maps a stored minute of 37 to 37 / 15 * 15 = 30,
                    // which is one of these values. A pick keeps the current hour, and in 12-hour
                    // mode the current AM/PM as well.
                    ListSelector(
                        modifier = Modifier.fillMaxWidth(),
                        values = (0..59 step minuteStep).toImmutableList(),
                        value = selectedMinuteItem,
                        textStyle = timeTextStyle,
                        height = timeItemHeight,
                        circular = true,
                        onValueChange = { item ->
                            Log.d("TimePicker", "onValueChange minute: $item")
                            val timeElements = Time.fromLocalTime(state.time)
                            state.time =
                                if (militaryFormat) {
                                    Time.Military(timeElements.toMilitary().hour, item as Int).toLocalTime()
                                } else {
                                    Time.HalfDay(
                                        timeElements.toHalfDay().hour,
                                        item as Int,
                                        amPm = timeElements.toHalfDay().amPm
                                    ).toLocalTime()
                                }
                        },
                    ) { minute, isAnimated ->
                        Text(
                            modifier = Modifier.clickable(
                                enabled = isAnimated,
                                onClick = { }
                            ),
                            text = if (militaryFormat) {
                                "%02d".format(minute)
                            } else {

                                // In 12-hour mode the minute keeps its zero padding, for example 05
                                // rather than 5.
                                "%02d".format(minute)
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
            //AM/PM picker
            if (!militaryFormat) {
                // This column is composed only when militaryFormat is false, and its weight is
                // added to the row alongside the clock block.
                Box(
                    modifier = Modifier.weight(1260f)
                ) {

                    // Items are the locale's AM and PM strings in pair order. The selection maps
                    // AmPm.AM to the first string and any other value to the second, so the wheel
                    // shows localized text while the state keeps the enum.
                    val items = LocaleFormats.amPmStrings.toList().toImmutableList()
                    val selectedAmPm =
                        if (Time.fromLocalTime(state.time).toHalfDay().amPm == AmPm.AM) {
                            LocaleFormats.amPmStrings.first
                        } else {
                            LocaleFormats.amPmStrings.second
                        }
                    // This wheel is not circular. A pick parses the locale string back to AmPm
                    // with AmPm.parse, then rebuilds the time keeping the current 12-hour hour and
                    // minute.
                    ListSelector(
                        modifier = Modifier.fillMaxWidth(),
                        values = items,
                        value = selectedAmPm,
                        textStyle = timeAmPmTextStyle,
                        height = timeAmPmItemHeight,
                        circular = false,
                        onValueChange = { ampm ->
                            val timeElements = Time.fromLocalTime(state.time)
                            state.time =
                                Time.HalfDay(
                                    timeElements.toHalfDay().hour,
                                    timeElements.toHalfDay().minute,
                                    amPm = AmPm.parse(ampm as String)
                                ).toLocalTime()
                        },
                    ) { item, _ ->
                        Text(
                            text = item as String,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Defaults are resolved at composition, and later defaults read earlier ones. The 24-hour flag
 * follows the device setting from the current context. Passing is24Hour = false also switches the
 * separator pattern to "hm" and the hour range to 1..12. The AM/PM style is the separator style
 * resized to 22sp.
 */
@Composable
fun timePickerConfig(
    is24Hour: Boolean = DateFormat.is24HourFormat(LocalContext.current),
    minuteInterval: Int = 1,
    hourMinSeparatorText: String = LocaleFormats.getHourSeparator(
        DateFormat.getBestDateTimePattern(Locale.getDefault(), if (is24Hour) "Hm" else "hm")
    ),
    hourMinSeparatorStyle: TextStyle = OneUiTheme.typography.timePicker,
    ampmStyle: TextStyle = hourMinSeparatorStyle.copy(fontSize = 22.sp),
    itemHeight: Dp = TimePickerDimens.size,
    ampmItemHeight: Dp = TimePickerDimens.size,
): TimePickerConfig = TimePickerConfig(
    is24Hour,
    if (is24Hour) 0..23 else 1..12,
    minuteInterval,
    hourMinSeparatorText,
    hourMinSeparatorStyle,
    ampmStyle,
    itemHeight,
    ampmItemHeight
)
