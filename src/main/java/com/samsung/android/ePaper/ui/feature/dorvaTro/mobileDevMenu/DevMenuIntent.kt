/*
 * User actions that DevMenuViewModel.handleIntent acts on: switching the category, writing a
 * boolean setting to the data store, and applying changes.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu

import com.samsung.base.common.Marker

sealed class DevMenuIntent : Marker {
    data class ChangeCategory(val category: DevCategory) : DevMenuIntent()
    data class SetToggleSetting(val setting: DevToggleSetting, val newValue: Boolean) : DevMenuIntent()
    data object OnApplyChanges : DevMenuIntent()
}
