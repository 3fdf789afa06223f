package settings

import app.settings.action.Command

/**
 * Preset actions of the device detail screen: apply a preset to this display, manage presets.
 */
sealed interface PresetSetting {
    data object ApplyPresetSetting : PresetSetting, Command
    data object ManagePresetSetting : PresetSetting, Command
}
