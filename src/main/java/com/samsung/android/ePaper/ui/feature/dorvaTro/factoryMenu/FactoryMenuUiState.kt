/*
 * Holds, as one immutable value, everything the factory menu screen renders: the page, a loading
 * flag, the selected entry and value, the device id, the entries and an MDCCommand.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

import com.pelbeVan.socket.mdc.MDCCommand
import com.samsung.base.common.Event
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The defaults describe an idle FACTORY page with no entries and nothing selected.
 */
data class FactoryMenuUiState(
    val currentPage: FactoryPage = FactoryPage.FACTORY,
    val isLoading: Boolean = false,
    val currentFactoryDataSelected: FactoryMenuData? = null,
    val currentValueSelected: String = "",
    val deviceId: String = "",
    val listItem: ImmutableList<FactoryMenuData> = persistentListOf(),
    val currentItem: FactoryMenuData? = null,
    val currentMDCCommand: MDCCommand<*>? = null
) : Event
