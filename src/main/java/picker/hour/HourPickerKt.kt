/*
 * Shows an hours-and-minutes picker with two scrolling wheels that read and write one Long held in
 * a MinuteOfDayState. The value is split by 60: the first wheel shows the quotient and the second
 * shows the remainder. HourPicker lays out a label row above a selector row. Each wheel's change
 * callback goes to onHoursChanged or onSecondsChanged, which rebuild the full value while keeping
 * the other part unchanged. hourPickerConfig supplies the ranges, steps, separator, text style and
 * item height.
 */
package picker.hour

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.samsung.core_ui.picker.time.ListSelector
import com.samsung.core_ui.picker.time.TimePickerDimens
import kotlinx.collections.immutable.toImmutableList
import resources.R
import theme.AppTheme
import ui.util.MinuteRangeUtils
import ui.util.RangeUtils

/**
 * Divisor that splits state.value into the first wheel's quotient and the second wheel's
 * remainder; reading and both change handlers use it, so a value written by one wheel reads back
 * the same on the next composition.
 */
private const val secondsInMinute = 60

/**
 * Reads state.value on each composition to position both wheels, and changes it only through the
 * two handlers below.
 */
@Composable
fun HourPicker(
    modifier: Modifier = Modifier,
    config: HourPickerConfig = hourPickerConfig(),
    state: MinuteOfDayState
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 1260, 180 and 1260 set a 7:1:7 width ratio: of 2700 units, each wheel
            // column gets 1260/2700, about 47%. The label row repeats the same weights so each
            // label lines up over its wheel. With fill set to false, a child may stay narrower
            // than its share.
            Box(
                modifier = Modifier.weight(1260f, false),
                contentAlignment = Alignment.Center,
                propagateMinConstraints = false
            ) {
                Text(stringResource(R.string.hour_picker_hours))
            }
            Spacer(
                modifier = Modifier.weight(180f, false)
            )
            Box(
                modifier = Modifier.weight(1260f, false),
                contentAlignment = Alignment.Center,
                propagateMinConstraints = false
            ) {
                Text(stringResource(R.string.hour_picker_minutes))
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.weight(1260f, false),
                contentAlignment = Alignment.Center,
                propagateMinConstraints = false
            ) {

                // Shows the quotient value / 60 among the stepped values built from hourRange and
                // hourStep; circular lets the list wrap from its last item back to its first. The
                // callback's value is cast to Long before it is written back.
                ListSelector(
                    modifier = Modifier.fillMaxWidth(),
                    value = state.value / secondsInMinute,
                    values = RangeUtils.steppedValues(
                        config.hourRange.first,
                        config.hourRange.last,
                        config.hourStep
                    ).toImmutableList(),
                    circular = true,
                    onValueChange = {
                        onHoursChanged(
                            state,
                            it as Long
                        )
                    },
                    textStyle = config.timeTextStyle,
                    height = config.timeItemHeight
                ) { item, _ ->
                    Text(text = item.toString())
                }
            }
            // Fills the 180-weight slot between the wheels, matching the Spacer in the label row,
            // and centres the separator text in it.
            Text(
                modifier = Modifier.weight(180f, false),
                text = config.minuteMinSeparator,
                style = config.timeTextStyle.copy(textAlign = TextAlign.Center)
            )
            Box(
                modifier = Modifier.weight(1260f, false),
                contentAlignment = Alignment.Center,
                propagateMinConstraints = false
            ) {
                // Shows the remainder value % 60, converted to Int, among the stepped values built
                // from minutesRange and minutesStep.
                ListSelector(
                    modifier = Modifier.fillMaxWidth(),
                    value = (state.value % secondsInMinute).toInt(),
                    values = MinuteRangeUtils.steppedValues(
                        config.minutesRange.first,
                        config.minutesRange.last,
                        config.minutesStep
                    ).toImmutableList(),
                    circular = true,
                    onValueChange = {
                        onSecondsChanged(
                            state,
                            it as Int
                        )
                    },
                    textStyle = config.timeTextStyle,
                    height = config.timeItemHeight
                ) { item, _ ->
                    Text(text = item.toString())
                }
            }
        }
    }

}

/**
 * Replaces the quotient and keeps the remainder: with value 605 and hours 14, the result is 14*60
 * + 605%60 = 840 + 5 = 845.
 */
private fun onHoursChanged(state: MinuteOfDayState, hours: Long) {
    Log.d("HourPicker", "onValueChange hours: $hours")
    state.value = hours.times(secondsInMinute) + (state.value % secondsInMinute)
}

/**
 * Replaces the remainder and keeps the quotient: with value 605 and seconds 30, the result is
 * (605/60)*60 + 30 = 600 + 30 = 630.
 */
private fun onSecondsChanged(state: MinuteOfDayState, seconds: Int) {
    Log.d("HourPicker", "onValueChange seconds: $seconds")
    state.value = (state.value / secondsInMinute.toLong()) * secondsInMinute + seconds
}

/**
 * Passes each argument straight to HourPickerConfig. The defaults give hours 0–23 and minutes
 * 0–59, each in steps of one, with ":" between the wheels.
 */
@Composable
fun hourPickerConfig(
    hourRange: LongRange =
        LongRange(0L, 23L),
    minutesRange: IntRange = IntRange(0, 59),
    hourStep: Int = 1,
    minutesStep: Int = 1,
    minuteMinSeparator: String = ":",
    timeTextStyle: TextStyle = AppTheme.typography.pickerText,
    timeItemHeight: Dp = TimePickerDimens.size
) = HourPickerConfig(
    hourRange = hourRange,
    hourStep = hourStep,
    minutesRange = minutesRange,
    minutesStep = minutesStep,
    minuteMinSeparator = minuteMinSeparator,
    timeTextStyle = timeTextStyle,
    timeItemHeight = timeItemHeight
)
