/*
 * Holds a loading flag and the loaded template categories, starting idle with an empty list.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category

import collections.ContentList
import collections.emptyContentList
import com.samsung.base.common.Event

data class CategoryState(
    val isLoading: Boolean = false,
    val dataCategory: ContentList<TemplateCategory> = emptyContentList()
) : Event
