/*
 * Reads and writes developer-menu preferences through the synchronous get and set calls of
 * DataStoreManager. Each toggle is stored under a boolean key named after its DevToggleSpecs
 * entry. When nothing is stored, the entry's default is used. Some checks also require the master
 * dev-mode flag, so while the dev menu is off those toggles have no effect.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu

import androidx.datastore.preferences.core.booleanPreferencesKey
import com.samsung.base.data.datastore.DataStoreManager
import com.samsung.base.data.datastore.DevModeKeys

class DevMenuSettingsRepository(
    private val dataStore: DataStoreManager
) {
    fun setDevMenuEnabled(isEnabled: Boolean) {
        dataStore.setSettingSync(
            key = DevModeKeys.INSTANCE.devModeKey,
            value = isEnabled
        )
    }

    /**
     * The key is the spec's name, the same key DevMenuViewModel builds when writing a toggle.
     * Renaming an entry would therefore leave its stored value unread.
     */
    fun isSettingEnabled(settingSpecs: DevToggleSpecs): Boolean {
        return dataStore.getSettingSync(
            key = booleanPreferencesKey(settingSpecs.name),
            defaultValue = settingSpecs.defaultValue
        )
    }

    fun isLoggerEnabled() : Boolean = isSettingEnabled(DevToggleSpecs.DEV_ENABLE_LOGGER)

    /**
     * The master flag defaults to false, so every check that combines with it returns false until
     * setDevMenuEnabled(true) is called.
     */
    fun isDevMenuEnabled() : Boolean = dataStore.getSettingSync(DevModeKeys.INSTANCE.devModeKey, false)

    fun isDiagnosticEnabled() : Boolean =
        isSettingEnabled(DevToggleSpecs.DEV_ENABLE_DIAGNOSTIC) && isDevMenuEnabled()

    fun isDeviceDiagnosticEnabled() : Boolean =
        isSettingEnabled(DevToggleSpecs.DEV_ENABLE_DEVICE_DIAGNOSTIC) && isDevMenuEnabled()

    fun isAdvanceBleSearchEnabled() : Boolean =
        isSettingEnabled(DevToggleSpecs.DEV_ADVANCE_BLE_SEARCH) && isDevMenuEnabled()

    fun isSecureMobileCmsEnabled() : Boolean = isSettingEnabled(DevToggleSpecs.DEV_SECURE_MOBILE_CMS)

    fun isSecureMdcEnabled() : Boolean = isSettingEnabled(DevToggleSpecs.DEV_SECURE_MDC)

    fun isNewBleEnabled() : Boolean = isSettingEnabled(DevToggleSpecs.DEV_ENABLE_NEW_BLE) && isDevMenuEnabled()

    fun isSkipTcEnabled() : Boolean = isSettingEnabled(DevToggleSpecs.DEV_SKIP_TC)

    fun isCustomAppPlayerEnabled() : Boolean = isSettingEnabled(DevToggleSpecs.DEV_ENABLE_CUSTOM_APP_PLAYER)

    fun isMockDeviceEnabled() : Boolean = isSettingEnabled(DevToggleSpecs.DEV_ENABLE_MOCK_DEVICE) && isDevMenuEnabled()

}
