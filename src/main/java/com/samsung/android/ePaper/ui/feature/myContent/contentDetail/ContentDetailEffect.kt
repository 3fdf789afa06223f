package com.samsung.android.ePaper.ui.feature.myContent.contentDetail

import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.Marker
import com.samsung.base.common.Payload

/**
 * Sealed, so the when in ContentDetailFragment.handleEffect must cover every new subtype.
 * The screen's intents (the field-free objects, sent to processIntent) and the one-shot effects
 * sent back to the fragment share this type.
 */
sealed interface ContentDetailEffect : Payload, Marker {
    data class PostContentToScreen(val postContent: SelectedContent) : ContentDetailEffect

    data object BackToPreviewScreen : ContentDetailEffect

    data object DeleteContentEffect : ContentDetailEffect {
        override fun toString(): String = "DeleteContent"
    }

    data object HideDeleteDialogEffect : ContentDetailEffect {
        override fun toString(): String = "HideDeleteDialog"
    }

    data object PostContentEffect : ContentDetailEffect {
        override fun toString(): String = "PostContent"
    }

    data object SetFavoriteContentEffect : ContentDetailEffect {
        override fun toString(): String = "SetFavoriteContent"
    }

    data object ShowDeleteDialogEffect : ContentDetailEffect {
        override fun toString(): String = "ShowDeleteDialog"
    }
}
