package compare

/**
 * Maximum helpers for integers and comparable values.
 */
internal object ComparableMath {

    /**
     * With no extra values the first value is returned; maxInt(3, 7, 5) gives 7.
     */
    fun maxInt(value: Int, vararg other: Int): Int {
        var maxValue = value
        for (item in other) {
            maxValue = maxOf(maxValue, item)
        }
        return maxValue
    }

    fun maxComparable(a: Comparable<Any?>, b: Comparable<Any?>): Comparable<Any?> {
        // Returns the first argument when both compare equal.
        return if (a.compareTo(b) < 0) b else a
    }
}
