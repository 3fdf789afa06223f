package datetime

import action.DstAction
import app.device.UtcOffset
import app.request.Request
import com.samsung.android.ePaper.R
import java.time.LocalDateTime

/**
 * The rows of the daylight saving card: each holds the value shown, its label, and the DstAction
 * a change of it sends.
 */
object FactoryMenuData {
    /** The daylight saving switch. */
    data class DstActivateState(private val isActivate: Boolean) {
        fun titleRes(): Request = Request.CodeRequest(R.string.dstTitle)
        fun checked(): Boolean = isActivate
        fun withValue(newValue: Boolean): DstAction = DstAction.ActivateDst(newValue)
    }

    /** When daylight saving starts. */
    data class StartDateState(private val startDate: LocalDateTime) {
        fun titleRes(): Request = Request.CodeRequest(R.string.dstStartDate)
        fun dateTime(): LocalDateTime = startDate
        fun withDateTime(newDateTime: LocalDateTime): DstAction = DstAction.StartDate(newDateTime)
    }

    /** When daylight saving ends. */
    data class EndDateState(private val endDate: LocalDateTime) {
        fun titleRes(): Request = Request.CodeRequest(R.string.dstEndDate)
        fun dateTime(): LocalDateTime = endDate
        fun withDateTime(newDateTime: LocalDateTime): DstAction = DstAction.EndDate(newDateTime)
    }

    /** The offset daylight saving adds. */
    data class TimeOffsetState(private val timeOffset: UtcOffset) {
        fun titleRes(): Request = Request.CodeRequest(R.string.dstTimeOffset)
        fun offset(): UtcOffset = timeOffset
        fun withOffset(newOffset: UtcOffset): DstAction = DstAction.TimeOffset(newOffset)
    }
}
