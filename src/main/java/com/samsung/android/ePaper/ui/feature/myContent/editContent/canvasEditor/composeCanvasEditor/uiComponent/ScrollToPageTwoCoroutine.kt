/*
 * Suspends while the pager animates to index 2, the third page.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.pager.PagerState

internal suspend fun PagerState.scrollToPageTwo() {
    animateScrollToPage(2)
}
