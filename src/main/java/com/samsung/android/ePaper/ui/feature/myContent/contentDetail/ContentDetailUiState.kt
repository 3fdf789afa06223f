/*
 * Holds the detail screen's state. By default it is not loading, uses ContentInfo.createDefault,
 * and has showDeleteContent off.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail

import com.samsung.base.common.Event
import app.content.model.ContentInfo

data class ContentDetailUiState(
    val isLoading: Boolean = false,
    val content: ContentInfo = ContentInfo.createDefault(),
    val showDeleteContent: Boolean = false,
) : Event
