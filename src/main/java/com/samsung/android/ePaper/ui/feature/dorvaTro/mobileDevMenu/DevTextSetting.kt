/*
 * Builds one setting per text spec, seeded with that spec's value, once per class load; getAll
 * returns that same shared list.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu

data class DevTextSetting(
    override val settingSpecs: DevTextSettingSpec,
    val value: String
) : DevSetting(settingSpecs) {
    companion object {
        private val ALL_SETTINGS = DevTextSettingSpec.entries.map {
            DevTextSetting(
                settingSpecs = it,
                value = it.value
            )
        }

        fun getAll() = ALL_SETTINGS
    }
}
