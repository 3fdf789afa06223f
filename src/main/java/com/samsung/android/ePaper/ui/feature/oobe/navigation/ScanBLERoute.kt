/*
 * Serializable route object that marks the BLE scan destination.
 */
package com.samsung.android.ePaper.ui.feature.oobe.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute

import kotlinx.serialization.Serializable

@Serializable
data object ScanBLERoute: BaseRoute()
