/*
 * Supplies time marks from a monotonic source backed by MonotonicClock. Each mark stores only the
 * raw reading and delegates elapsed-time and difference math to the clock.
 */
package time

interface TimeSource {
    fun markNow(): TimeMark
    
    object MonotonicTimeSource : TimeSource {
        override fun markNow(): TimeMark = ValueTimeMark(read())
        
        fun read(): Long = MonotonicClock.read()
        
        override fun toString(): String = MonotonicClock.toString()
        
        @JvmInline
        value class ValueTimeMark internal constructor(val reading: Long) : ComparableTimeMark {
            override fun elapsedNow(): Duration = MonotonicClock.elapsedFrom(reading)
            
            operator fun minus(other: ValueTimeMark): Duration = MonotonicClock.differenceBetween(reading, other.reading)
            
            override fun minus(other: ComparableTimeMark): Duration {
                // Marks from any other source cannot be compared, so they throw
                // IllegalArgumentException.
                if (other !is ValueTimeMark) {
                    throw IllegalArgumentException(
                        "Subtracting or comparing time marks from different time sources is not possible: $this and $other"
                    )
                }
                // The smart cast selects the ValueTimeMark overload, so this call does not recurse
                // into itself.
                return this - other
            }
        }
    }
}
