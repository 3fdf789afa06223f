package picker.hour

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Configuration properties for [HourPicker] composables to hold the properties required to draw
 * the hours, minutes, and separator parts of the composable.
 *
 * @param hourRange Range of hours to render.
 * @param hourStep Step between consecutive hours.
 * @param minutesRange Range of minutes to render.
 * @param minutesStep Step between consecutive minutes.
 * @param minuteMinSeparator Separator string to draw between hours and minutes.
 * @param timeTextStyle [TextStyle] used to draw the minutes and the hours text.
 * @param timeItemHeight Height of each row.
 */
class HourPickerConfig(
    val hourRange: LongRange,
    val hourStep: Int,
    val minutesRange: IntRange,
    val minutesStep: Int,
    val minuteMinSeparator: String,
    val timeTextStyle: TextStyle,
    val timeItemHeight: Dp
) {

    /**
     * Determines whether the given [other] object is a [HourPickerConfig] with equal properties.
     *
     * @return `true` if all properties are equal.
     */
    override fun equals(other: Any?): Boolean {
        // Every constructor property takes part, so two separately built configs with the same
        // values are equal. A new property must be added here, in hashCode and in toString.
        if (this === other) return true
        if (other !is HourPickerConfig) return false
        if (hourRange != other.hourRange) return false
        if (hourStep != other.hourStep) return false
        if (minutesRange != other.minutesRange) return false
        if (minutesStep != other.minutesStep) return false
        if (minuteMinSeparator != other.minuteMinSeparator) return false
        if (timeTextStyle != other.timeTextStyle) return false

        return timeItemHeight == other.timeItemHeight
    }

    /**
     * Returns a hash code combined from all properties.
     */
    override fun hashCode(): Int {
        // This uses the same properties that equals compares, so equal configs always get the same
        // hash. Each step multiplies by 31 before adding; Int overflow wraps around and does no
        // harm to hashing.
        var result = hourRange.hashCode()
        result = 31 * result + hourStep.hashCode()
        result = 31 * result + minutesRange.hashCode()
        result = 31 * result + minutesStep.hashCode()
        result = 31 * result + minuteMinSeparator.hashCode()
        result = 31 * result + timeTextStyle.hashCode()
        result = 31 * result + timeItemHeight.hashCode()
        return result
    }

    /**
     * Returns a string representation of this [HourPickerConfig].
     */
    override fun toString(): String {
        // The separator is printed without quotes, so an empty or blank separator is hard to spot
        // in this output.
        return "HourPickerConfig(hourRange=$hourRange, hourStep=$hourStep, minutesRange=$minutesRange, " +
                "minutesStep=$minutesStep, minuteMinSeparator=$minuteMinSeparator, " +
                "timeTextStyle=$timeTextStyle, timeItemHeight=$timeItemHeight)"
    }
}
