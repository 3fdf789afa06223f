/*
 * Sealed base for developer menu setting rows, each tied to a DevMenuProvider spec.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu

sealed class DevSetting(open val settingSpecs: DevMenuProvider)
