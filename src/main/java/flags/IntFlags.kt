package flags

abstract class IntFlags {
    companion object Factory {
        private val FLAG_ONE: Int = of(1)
        private val FLAG_THREE: Int = of(3)
        private val FLAG_FOUR: Int = of(4)
        private val FLAG_TWO: Int = of(2)
        private val FLAG_ZERO: Int = of(0)

        /**
         * Returns FLAG_ONE, which holds 1 because of returns its argument unchanged.
         */
        fun build(): Int = FLAG_ONE

        // Wraps a raw value as a flag; the value is kept unchanged.
        @JvmStatic
        fun of(value: Int): Int = value
    }
}
