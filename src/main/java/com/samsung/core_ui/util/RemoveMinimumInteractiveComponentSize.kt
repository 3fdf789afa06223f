package com.samsung.core_ui.util

import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.Dp

/**
 * Runs [content] without Material's minimum touch-target size, so small buttons inside a list
 * item keep their own size.
 */
@Composable
fun RemoveMinimumInteractiveComponentSize(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified, content = content)
}
