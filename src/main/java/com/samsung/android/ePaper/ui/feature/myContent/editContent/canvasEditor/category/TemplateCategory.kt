package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category

import collections.ArrayUtils
import collections.ContentList

/**
 * Every field has a default, so an instance can be built empty.
 */
data class TemplateCategory(
    val id: String = "",
    val title: String = "",
    val category: String = "",
    val listTemplate: ContentList<String> = ArrayUtils.emptyContentList()
)
