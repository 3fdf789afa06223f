/*
 * Serializable, type-safe navigation route for the date-and-time screen that carries the device
 * identifier.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.navigate

import com.samsung.android.ePaper.ui.navigation.BaseRoute

import kotlinx.serialization.Serializable

@Serializable
data class DateAndTimeRoute(val deviceId: String) : BaseRoute()
