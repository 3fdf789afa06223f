/*
 * Builds one toggle setting per DevToggleSpecs entry, seeded with that entry's value, once in the
 * companion; getAll returns that same shared list.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu

data class DevToggleSetting(
    override val settingSpecs: DevToggleSpecs,
    val value: Boolean
) : DevSetting(settingSpecs) {
    companion object {
        private val ALL_SETTINGS = DevToggleSpecs.entries.map {
            DevToggleSetting(
                settingSpecs = it,
                value = it.value
            )
        }

        fun getAll() = ALL_SETTINGS
    }
}
