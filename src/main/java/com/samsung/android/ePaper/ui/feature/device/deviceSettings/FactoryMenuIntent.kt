package com.samsung.android.ePaper.ui.feature.device.deviceSettings

import app.settings.action.Command
import app.settings.action.DeviceSettingsSource
import com.samsung.base.common.Marker

/**
 * What the device settings page sends its view model: a value to apply (SourceIntent) or an item
 * chosen (CommandIntent).
 */
sealed interface FactoryMenuIntent : Marker {
    data class SourceIntent(val source: DeviceSettingsSource) : FactoryMenuIntent
    data class CommandIntent(val command: Command) : FactoryMenuIntent
}
