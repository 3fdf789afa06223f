/*
 * A serializable navigation route for the terms and privacy destination, which carries the target
 * device's id as its argument.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class TermAndPrivacyRoute(val deviceId: String) : BaseRoute()
