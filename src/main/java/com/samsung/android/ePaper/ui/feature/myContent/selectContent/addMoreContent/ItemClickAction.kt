package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent

import app.content.model.ContentInfo
import com.samsung.base.common.Marker

/**
 * A tap on a content card of a selection grid: select the content, or take it out of the
 * selection again.
 */
sealed interface ItemClickAction : Marker {
    val content: ContentInfo

    data class Selected(override val content: ContentInfo) : ItemClickAction

    data class UnSelected(override val content: ContentInfo) : ItemClickAction
}
