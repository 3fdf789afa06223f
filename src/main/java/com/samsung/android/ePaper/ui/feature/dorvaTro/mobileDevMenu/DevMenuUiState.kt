/*
 * Immutable screen state for the developer menu. DevMenuViewModel replaces it with copy, updating
 * devSettings, connectedDevices and currentCategory. By default there are no devices, no
 * connection, no command, and the Common category is selected.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu

import com.samsung.base.common.Event
import com.samsung.android.ePaper.data.mdc.BaseCommand
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.renvanix.DeviceChannel

data class DevMenuUiState(
    val isLoading: Boolean = false,
    val connectedDevices: ImmutableList<DeviceInfo> = persistentListOf(),
    val deviceConnection: DeviceChannel? = null,
    val devSettings: ImmutableList<DevSetting> = persistentListOf(),
    val currentCategory: DevCategory = DevCategory.DEV_CAT_COMMON,
    val currentMDCCommand: BaseCommand<*>? = null
): Event
