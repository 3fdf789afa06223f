/*
 * Models slideshow intervals as four preset durations of 240, 480, 960 and 1440 minutes, or as a
 * custom minute count that falls back to 240 when it is null.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval

sealed class SlideshowInterval(open val minutes: Long) {

    data object UsbInterval4 : SlideshowInterval(240L)

    data object UsbInterval8 : SlideshowInterval(480L)

    data object UsbInterval16 : SlideshowInterval(960L)

    data object UsbInterval24 : SlideshowInterval(1440L)

    data class CustomInterval(val customMinutes: Long?) : SlideshowInterval(customMinutes ?: UsbInterval4.minutes)

    fun resolvedMinutes(): Long = when (this) {
        is CustomInterval -> customMinutes ?: UsbInterval4.minutes
        else -> minutes
    }

    companion object {
        private val intervals by lazy {
            listOf(
                UsbInterval4,
                UsbInterval8,
                UsbInterval16,
                UsbInterval24
            )
        }

        fun all() = intervals

        /**
         * Only an exact minute match returns a preset, so 480 gives UsbInterval8 while 300 becomes
         * CustomInterval(300).
         */
        fun fromMinutes(minutes: Long): SlideshowInterval =
            all().find { it.minutes == minutes } ?: CustomInterval(minutes)
    }
}
