package com.samsung.android.ePaper.util.extension

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * The Activity that hosts the current composition (the composition's context, unwrapped), or
 * null when it is not held by one.
 */
@Composable
fun getCurrentActivity(): Activity? = LocalContext.current.findActivity()

