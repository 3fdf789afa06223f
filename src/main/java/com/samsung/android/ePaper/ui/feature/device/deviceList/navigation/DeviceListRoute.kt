/*
 * A serializable singleton route naming the device-list destination; @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList.navigation

import androidx.annotation.Keep
import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
@Keep
data object DeviceListRoute : BaseRoute()
