package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime

import androidx.compose.runtime.Composable

/**
 * Lambda caching utility class for composable functions.
 * This singleton reduces memory allocations by reusing composable instances.
 */
object ComposableSingletons {
    // Cached lambda for top app bar title
    val lambda1 = @Composable { ComposableSingletonLambda1.Content() }
    
    // Cached lambda for the page preview
    val lambda2 = @Composable { ComposableSingletonLambda2.Content() }
    
}
