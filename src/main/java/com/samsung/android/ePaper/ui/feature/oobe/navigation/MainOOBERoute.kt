/*
 * Declares the serializable route for the main OOBE screen, carrying its setup values as fields.
 */
package com.samsung.android.ePaper.ui.feature.oobe.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so the route can be built with no arguments.
 */
@Serializable
data class MainOOBERoute(
    val isQrCodeFlow: Boolean = false,
    val isOOBEBefore: Boolean = false,
    val deviceName: String = "",
    val pinCode: String = "",
    val idDeviceForStartSetup: String = "",
    val macAddress: String = "",
) : BaseRoute()
