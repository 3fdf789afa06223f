/*
 * Builds a comparator from one or more selector functions. Each comparison runs the selectors in
 * order on both values and returns the first nonzero result, with nulls ordered by
 * compareNullable.
 */
package compare

import java.util.Comparator

/**
 * Builds comparators that order values by the first selector whose results differ,
 * treating `null` as smaller than any non-null value.
 */
internal object SelectorComparators {
    fun comparing(vararg selectors: (Any?) -> Comparable<Any?>?): Comparator<Any?> {
        // An empty selector list fails here with IllegalArgumentException, when the comparator is
        // built rather than on its first comparison.
        require(selectors.size > 0)
        return Comparator { first, second -> compareWithSelectors(selectors, first, second) }
    }

    private fun compareWithSelectors(
        selectors: Array<out (Any?) -> Comparable<Any?>?>,
        first: Any?,
        second: Any?,
    ): Int = compareFirstNonZero(first, second, selectors)

    fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
        // The identity check also covers the case where both are null, so two nulls compare equal.
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        return a.compareTo(b)
    }

    private fun compareFirstNonZero(
        first: Any?,
        second: Any?,
        selectors: Array<out (Any?) -> Comparable<Any?>?>,
    ): Int {
        for (selector in selectors) {
            val diff = compareNullable(
                a = selector(first),
                b = selector(second),
            )
            if (diff != 0) {
                return diff
            }
        }
        return 0
    }
}
