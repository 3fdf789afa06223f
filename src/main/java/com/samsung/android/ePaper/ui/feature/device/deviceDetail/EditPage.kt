package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import androidx.datastore.preferences.core.booleanPreferencesKey

object EditPage {
    // Creates the preferences key of a device's NETWORK_STANDBY_FTE entry.
    val keyFactory = { deviceId: String ->
        booleanPreferencesKey("${deviceId}_NETWORK_STANDBY_FTE")
    }
}
