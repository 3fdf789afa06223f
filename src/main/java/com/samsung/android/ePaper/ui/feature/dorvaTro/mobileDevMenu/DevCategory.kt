/*
 * Lists the developer menu's categories. Each one pairs a visible title with an icon resource id
 * that stays private to the enum and is not exposed.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu

import icons.Icons

enum class DevCategory(val title: String, private val icon: Int) {

    DEV_CAT_COMMON(
        title = "Common",
        icon = Icons.icCommon
    ),

    DEV_CAT_LAB(
        title = "Lab",
        icon = Icons.icLab
    ),

    DEV_CAT_OOBE(
        title = "OOBE",
        icon = Icons.icOobe
    ),

    DEV_CAT_DEVICE_PRESET(
        title = "Device & Preset",
        icon = Icons.icLab
    ),

    DEV_CAT_CONTENT(
        title = "Content",
        icon = Icons.icContent
    ),
}
