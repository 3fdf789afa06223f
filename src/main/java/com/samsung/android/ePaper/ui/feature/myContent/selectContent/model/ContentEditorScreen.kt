/*
 * Names the two editors that a content selection can be returned to.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent.model

import androidx.annotation.Keep

@Keep
enum class ContentEditorScreen {
    SCREEN_PLAYLIST_EDITOR,
    SCREEN_SCHEDULE_EDITOR
}
