/*
 * Lists the three network pages that NetworkPage switches between.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

enum class NetworkPageMode {
    STATUS, SETTING, EDIT
}
