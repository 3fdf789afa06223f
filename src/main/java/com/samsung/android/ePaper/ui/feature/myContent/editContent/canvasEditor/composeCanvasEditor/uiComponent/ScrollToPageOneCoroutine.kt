/*
 * Suspends while the pager animates to index 1, the second page.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.pager.PagerState

internal suspend fun PagerState.scrollToPageOne() {
    animateScrollToPage(1)
}
