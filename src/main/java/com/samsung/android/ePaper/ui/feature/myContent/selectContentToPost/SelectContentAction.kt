/*
 * Defines the intents the content-selection screen can send: post the chosen content, leave the
 * screen, switch the content-type filter or pick one item.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.common.Action
import app.content.model.ContentInfo

sealed interface SelectContentAction : Action {
    data object PostContentToDevice : SelectContentAction
    data object ExitSelectContent : SelectContentAction
    data class ChangeFilter(val contentType: ContentType) : SelectContentAction
    data class SelectContent(val content: ContentInfo) : SelectContentAction
}
