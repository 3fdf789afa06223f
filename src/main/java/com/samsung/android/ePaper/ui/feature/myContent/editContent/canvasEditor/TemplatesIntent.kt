/*
 * Defines the actions the templates view model accepts: a type lookup, replacing the data, an
 * orientation change and a loading toggle.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor

import app.device.Orientation
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category.TemplateCategory
import com.samsung.base.common.BaseIntent
import kotlinx.collections.immutable.ImmutableList

sealed interface TemplatesIntent : BaseIntent {
    data class GetDataByType(val type: String) : TemplatesIntent
    data class UpdateData(val templates: ImmutableList<TemplateCategory>) : TemplatesIntent
    /**
     * Not a data class, so two ChangeOrientation intents with the same orientation are not equal.
     */
    class ChangeOrientation(val orientation: Orientation) : TemplatesIntent
    data class Loading(val isLoading: Boolean) : TemplatesIntent
}
