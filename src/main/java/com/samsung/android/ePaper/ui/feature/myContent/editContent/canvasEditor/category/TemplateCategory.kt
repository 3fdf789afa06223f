/*
 * Holds one category of canvas templates; every field defaults to empty, so an instance can be
 * built with no arguments.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category

import collections.ArrayUtils
import collections.ContentList
import app.content.model.CanvasContent

data class TemplateCategory(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val templates: ContentList<CanvasContent> = ArrayUtils.emptyContentList()
)
