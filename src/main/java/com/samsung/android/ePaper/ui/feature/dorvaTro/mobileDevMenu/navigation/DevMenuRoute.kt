/*
 * Serializable type-safe navigation key for the developer menu destination.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data object DevMenuRoute: BaseRoute()
