/*
 * Sealed set of factory menu actions; a when over it must cover all five cases.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

import com.samsung.base.common.Marker

sealed class FactoryMenuIntent : Marker {
    data class ChangePage(val factoryPage: FactoryPage) : FactoryMenuIntent()

    data object Refresh : FactoryMenuIntent()
    data class GetCurrentItem(val currentFactoryDataSelected : FactoryMenuData, val currentValueSelected : String): FactoryMenuIntent()
    data object SendCommandWithWarningDialog : FactoryMenuIntent()

    /**
     * data defaults to an empty string when a caller passes none.
     */
    data class SendCommand(
        val item: FactoryMenuData,
        val typeCommandFactory: CommandType,
        val data : String = "")
        : FactoryMenuIntent()
}
