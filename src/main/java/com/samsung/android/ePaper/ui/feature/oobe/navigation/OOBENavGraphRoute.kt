/*
 * Declares a stateless, serializable single-instance route with no arguments.
 */
package com.samsung.android.ePaper.ui.feature.oobe.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data object OOBENavGraphRoute : BaseRoute()
