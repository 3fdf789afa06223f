package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor

import collections.ArrayUtils
import collections.ContentList
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category.TemplateCategory
import com.samsung.base.common.Event
import app.device.Orientation

/**
 * Defaults give the state before anything loads: not loading, portrait filter, both template lists
 * empty and a default category.
 */
data class TemplatesUiState(
    val isLoading: Boolean = false,
    val currentFilter: Orientation = Orientation.Portrait,
    val templates: ContentList = ArrayUtils.empty(),
    val templatesFilter: ContentList = ArrayUtils.empty(),
    val templateCategory: TemplateCategory = TemplateCategory()
) : Event
