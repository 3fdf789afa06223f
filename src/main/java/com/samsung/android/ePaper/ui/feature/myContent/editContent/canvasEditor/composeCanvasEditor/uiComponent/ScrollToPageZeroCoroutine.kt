/*
 * Suspends while the pager animates back to index 0, the first page.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.pager.PagerState

internal suspend fun PagerState.scrollToPageZero() {
    animateScrollToPage(0)
}
