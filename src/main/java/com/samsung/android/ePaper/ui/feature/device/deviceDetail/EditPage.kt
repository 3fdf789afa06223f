package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import androidx.datastore.preferences.core.i_2

object EditPage {
    // Creates the preferences key of a device's NETWORK_STANDBY_FTE entry.
    val keyFactory = { deviceId: String ->
        i_2.a("${deviceId}_NETWORK_STANDBY_FTE")
    }
}
