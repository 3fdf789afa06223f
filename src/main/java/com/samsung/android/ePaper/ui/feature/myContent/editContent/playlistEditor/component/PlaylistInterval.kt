/*
 * Models a playlist interval in minutes, either as one of four fixed presets from four to
 * twenty-four hours or as a custom value. fromMinutes maps a stored minute count back to a preset
 * when one matches and otherwise wraps it as custom. getAll lists only the presets.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component

sealed class PlaylistInterval(open val minutes: Long) {
    data object PlaylistInterval4H : PlaylistInterval(240L)
    data object PlaylistInterval8H : PlaylistInterval(480L)
    data object PlaylistInterval16H : PlaylistInterval(960L)
    data object PlaylistInterval24H : PlaylistInterval(1440L)
    /**
     * A null customMinutes stores 240 in minutes, so minutes is never null.
     */
    data class CustomPlaylistInterval(val customMinutes: Long?) : PlaylistInterval(
        customMinutes ?: PlaylistInterval4H.minutes,
    )

    // A custom interval without a value falls back to four hours.
    fun resolveMinutes(): Long {
        return when (this) {
            is CustomPlaylistInterval -> customMinutes ?: PlaylistInterval4H.minutes
            else -> minutes
        }
    }

    companion object {
        /**
         * Built on the first getAll call and then reused for every later lookup.
         */
        private val intervals by lazy { createAllIntervals() }

        private fun createAllIntervals(): List<PlaylistInterval> = listOf(
            PlaylistInterval4H,
            PlaylistInterval8H,
            PlaylistInterval16H,
            PlaylistInterval24H,
        )

        fun fromMinutes(minutes: Long): PlaylistInterval {
            // Only presets are searched: 480 yields PlaylistInterval8H, while 300 yields
            // CustomPlaylistInterval(300).
            return getAll().find { it.minutes == minutes } ?: CustomPlaylistInterval(minutes)
        }

        fun getAll(): List<PlaylistInterval> {
            return intervals
        }
    }
}
