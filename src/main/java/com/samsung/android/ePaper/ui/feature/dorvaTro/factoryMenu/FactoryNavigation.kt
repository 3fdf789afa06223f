/*
 * Sealed navigation payloads for the factory menu, with GoToHomeScreen as its single case.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

import com.samsung.base.common.Payload

sealed class FactoryNavigation : Payload {
    data object GoToHomeScreen: FactoryNavigation()
}
