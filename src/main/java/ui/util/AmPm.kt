package ui.util

/**
 * The AM/PM state of a time.
 */
enum class AmPm {
    AM,
    PM,
    ;

    companion object {
        /**
         * Maps a localized AM/PM string to its [AmPm] state.
         */
        fun parse(str: String): AmPm = when (str) {
            // Matches against the default locale's strings at call time, so a string from another
            // locale throws.
            LocaleFormats.amPmStrings.first -> AM
            LocaleFormats.amPmStrings.second -> PM
            else -> throw IllegalArgumentException("The localized string '$str' can't be mapped to an AM/PM state")
        }
    }
}
