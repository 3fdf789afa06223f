/*
 * A serializable navigation route for the factory menu that carries a device id as its argument.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class FactoryMenuRoute(
    val deviceId: String
) : BaseRoute()
