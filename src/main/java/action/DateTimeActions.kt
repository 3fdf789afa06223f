package action

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.R
import java.time.LocalDate
import java.time.LocalTime

/**
 * The items of the automatic date and time card, each turning the user's choice into the
 * DateAction the date and time page sends.
 */
object DateTimeActions {
    /** A label from a string resource; [text] reads it in composition. */
    class Label(@StringRes val id: Int) {
        val text: String
            @Composable get() = stringResource(id)
    }

    /** The automatic date and time switch, [checked] when the display takes the phone's time. */
    data class AutoDateTimeAction(val checked: Boolean) {
        val title: Label get() = Label(R.string.autoDateTimeTitle)

        /** No second line under the switch. */
        val request: Label? get() = null

        fun toEvent(enabled: Boolean): DateAction = DateAction.AutoDate(enabled)
    }

    /** The manual date entry, showing [date]. */
    data class DatePickerAction(val date: LocalDate) {
        val label: Label get() = Label(R.string.manualDateLabel)

        fun toEvent(selectedDate: LocalDate): DateAction = DateAction.SetDate(selectedDate)
    }

    /** The manual time entry, showing [time]. */
    data class TimePickerAction(val time: LocalTime) {
        val label: Label get() = Label(R.string.manualTimeLabel)

        fun toEvent(selectedTime: LocalTime): DateAction = DateAction.SetTime(selectedTime)
    }
}
