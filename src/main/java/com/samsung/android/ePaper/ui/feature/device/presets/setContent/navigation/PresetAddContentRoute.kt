/*
 * Typed route for the add-content screen, whose ContentFiltersData is carried by the custom
 * NavType above.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.setContent.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute

import repository.ContentFiltersData

import kotlinx.serialization.Serializable

@Serializable
data class PresetAddContentRoute(
    val contentFiltersData: ContentFiltersData
) : BaseRoute()
