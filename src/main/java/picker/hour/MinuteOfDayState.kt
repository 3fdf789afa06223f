package picker.hour

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue

/**
 * The state of an [HourPicker]: a count of minutes (the hours wheel shows minutes / 60, the
 * minutes wheel minutes % 60). [value] is the same count under the name the picker reads.
 */
@Stable
class MinuteOfDayState(initialMinutes: Long) {
    var minutes: Long by mutableLongStateOf(initialMinutes)

    var value: Long
        get() = minutes
        set(value) {
            minutes = value
        }
}
