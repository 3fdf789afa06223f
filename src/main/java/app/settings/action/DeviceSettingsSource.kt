package app.settings.action

/**
 * A settings action that changes a setting of the device (the screens send it on as a setting
 * update).
 */
interface DeviceSettingsSource
