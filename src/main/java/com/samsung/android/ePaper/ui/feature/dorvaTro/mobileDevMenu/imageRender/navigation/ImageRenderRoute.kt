/*
 * Serializable singleton route that identifies the image render destination in type-safe
 * navigation.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data object ImageRenderRoute: BaseRoute()
