package com.samsung.android.ePaper.ui.feature.myContent.contentDetail

import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.Payload

/**
 * Sealed, so the when in ContentDetailFragment.handleEffect must cover every new subtype.
 */
sealed interface ContentDetailEffect : Payload {
    data class PostContentToScreen(val postContent: SelectedContent) : ContentDetailEffect

    data object BackToPreviewScreen : ContentDetailEffect
}
