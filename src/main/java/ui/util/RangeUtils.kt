package ui.util

/** The values of a picker wheel over hours: [first], then every [step] up to [last]. */
object RangeUtils {
    fun steppedValues(first: Long, last: Long, step: Int): List<Long> =
        (first..last step step.toLong()).toList()
}

/** The values of a picker wheel over minutes: [first], then every [step] up to [last]. */
object MinuteRangeUtils {
    fun steppedValues(first: Int, last: Int, step: Int): List<Int> =
        (first..last step step).toList()
}
