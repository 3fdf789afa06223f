package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor

import com.samsung.base.common.Marker

/**
 * Renames the image content to [title] (from the rename dialog).
 */
data class UpdateTitle(val title: String) : Marker
