package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import strings.StringResolver
import app.resources.ResourceIds

/**
 * Cached lambda composable for top app bar title text.
 */
internal object ComposableSingletonLambda1 {
    /**
     * Title text for the top app bar; one shared instance is reused on every recomposition.
     */
    val Content: @Composable () -> Unit = {
        Text(
            text = StringResolver.resolve(ResourceIds.autoSleepTimeTitle)
        )
    }
}
