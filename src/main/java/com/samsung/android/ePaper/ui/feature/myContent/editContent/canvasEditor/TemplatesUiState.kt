/*
 * Holds the immutable templates screen state, which the view model replaces with copies on every
 * change.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor

import app.device.Orientation
import com.samsung.base.common.Event
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category.TemplateCategory
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * templatesFilter is derived from templates by currentFilter; while currentFilter is null it keeps
 * only templates whose orientation equals null.
 */
data class TemplatesUiState(
    val loading: Boolean = false,
    val currentFilter: Orientation? = null,
    val templates: ImmutableList<TemplateCategory> = persistentListOf(),
    val templatesFilter: ImmutableList<TemplateCategory> = persistentListOf(),
    val templateCategory: TemplateCategory? = null
) : Event
