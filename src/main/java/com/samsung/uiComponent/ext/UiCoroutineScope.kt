package com.samsung.uiComponent.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine scope bound to the composition (cancelled when it leaves), for work started from
 * UI callbacks and effects.
 */
@Composable
fun rememberUiCoroutineScope(): CoroutineScope = rememberCoroutineScope()
