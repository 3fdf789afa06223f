/*
 * Lists text dev settings with title, category and starting value; defaultValue returns value, and
 * getCategory exposes the private category.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu

enum class DevTextSettingSpec(
    val title: String,
    private val devCategory: DevCategory,
    val value: String
) : DevMenuProvider {
    DEV_BATTERY_PERCENT("Enable Mock devices", DevCategory.DEV_CAT_DEVICE_PRESET, "55"),
    ;

    val defaultValue: String get() = value

    override fun getCategory(): DevCategory = devCategory
}
