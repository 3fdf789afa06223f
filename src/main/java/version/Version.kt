/*
 * Splits a runtime version string into a major part and a numeric patch, with a fixed fallback.
 */
package version

internal class Version(val major : String, val patch : Int) {

    companion object {
        fun parse(rawVersion : String) : Version {
            return try {
                // If splitting on '-' or '_' gives exactly two parts, as with "17_5", the major
                // part is "17" and the patch is 5. Otherwise, as with "17.0.2", the whole string
                // is kept with patch -1.
                val split = rawVersion.split('-', '_')
                if (split.size == 2) Version(split[0], Integer.parseInt(split[1]))
                else Version(rawVersion, -1)
            } catch (err : Throwable) {
                // A non-numeric second part such as "11-ea" makes parseInt throw
                // NumberFormatException, so the result is FALLBACK.
                FALLBACK
            }
        }

        /**
         * Returned when the raw version cannot be parsed.
         */
        private val FALLBACK = Version("1.6.0", 0)
    }
}
