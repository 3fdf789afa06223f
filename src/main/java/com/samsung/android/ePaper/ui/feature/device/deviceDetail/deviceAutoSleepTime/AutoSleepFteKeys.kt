package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

/**
 * Holds all preference key factories related to auto sleep FTE items.
 */
object AutoSleepFteKeys {
    // Composite key built from device id to store auto sleep FTE.
    val fteKeyFactory: (String) -> Preferences.Key<Int> = { id -> buildFteKey(id) }

    /**
     * Device id "abc" gives key "abc_AUTO_SLEEP_FTE", so each device stores its own flags.
     */
    private fun buildFteKey(id: String) = intPreferencesKey("${id}_AUTO_SLEEP_FTE")
}
