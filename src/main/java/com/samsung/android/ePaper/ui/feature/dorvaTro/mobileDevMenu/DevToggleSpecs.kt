package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu

/**
 * The developer menu's on/off switches. The entry name is the preferences key; value is the
 * state a switch has until it is first stored.
 */
enum class DevToggleSpecs(
    val title: String,
    private val devCategory: DevCategory,
    val value: Boolean
) : DevMenuProvider {
    DEV_ENABLE_LOGGER("Enable logger", DevCategory.DEV_CAT_COMMON, false),
    DEV_ENABLE_DIAGNOSTIC("Enable diagnostic", DevCategory.DEV_CAT_LAB, false),
    DEV_ENABLE_DEVICE_DIAGNOSTIC("Enable device diagnostic", DevCategory.DEV_CAT_LAB, false),
    DEV_ADVANCE_BLE_SEARCH("Advanced BLE search", DevCategory.DEV_CAT_OOBE, false),
    DEV_SECURE_MOBILE_CMS("Secure Mobile CMS (https)", DevCategory.DEV_CAT_CONTENT, false),
    DEV_SECURE_MDC("Secure MDC", DevCategory.DEV_CAT_DEVICE_PRESET, false),
    DEV_ENABLE_NEW_BLE("Enable new BLE", DevCategory.DEV_CAT_OOBE, false),
    DEV_SKIP_TC("Skip terms and conditions", DevCategory.DEV_CAT_OOBE, false),
    DEV_ENABLE_CUSTOM_APP_PLAYER("Enable custom app player", DevCategory.DEV_CAT_DEVICE_PRESET, false),
    DEV_ENABLE_MOCK_DEVICE("Enable mock devices", DevCategory.DEV_CAT_DEVICE_PRESET, false),
    ;

    val defaultValue: Boolean get() = value

    override fun getCategory(): DevCategory = devCategory
}
