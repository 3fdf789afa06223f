/*
 * Names the three modes the preset detail screen can open in.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.navigation

import androidx.annotation.Keep

@Keep
enum class PresetDetailViewMode {
    CREATE_NEW,
    EDIT,
    PREVIEW,
}
