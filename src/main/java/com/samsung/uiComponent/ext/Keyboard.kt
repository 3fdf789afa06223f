package com.samsung.uiComponent.ext

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

/** Whether the soft keyboard is open, as state that follows it. */
@Composable
fun keyboardAsState(): State<Boolean> = rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
