/*
 * Type-safe route for the device selection screen. It can be opened without content, because the
 * content defaults to null.
 */
package com.samsung.android.ePaper.ui.feature.device.selectDevice.navigation

import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class SelectDeviceRoute(
    val content: SelectedContent? = null
) : BaseRoute()
