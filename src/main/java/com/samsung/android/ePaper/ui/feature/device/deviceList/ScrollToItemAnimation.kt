/*
 * Shows a scroll-to-top button whose click launches a coroutine in the held scope. The coroutine
 * jumps the grid to its first item without animating. Launching is needed because scrollToItem
 * suspends and onClick cannot.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import com.samsung.uiComponent.components.ScrollToTopButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToItemAnimation(
    private val coroutineScope: CoroutineScope,
    private val gridState: LazyGridState
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        ScrollToTopButton(
            onClick = { coroutineScope.launch { gridState.scrollToItem(0) } }
        )
    }
}
