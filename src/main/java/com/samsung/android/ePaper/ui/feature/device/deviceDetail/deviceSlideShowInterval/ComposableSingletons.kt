/*
 * Holds two fixed composable lambdas for the slideshow interval feature. One shows the interval
 * label from resources; the other renders the interval page with default state and empty
 * callbacks.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds

public object ComposableSingletons {

    val lambda1: @Composable () -> Unit = {
        Text(stringResource(ResourceIds.slideShowIntervalText))
    }

    // Page rendered with a default state and no-op callbacks
    val lambda2: @Composable () -> Unit = {
        DeviceSlideshowIntervalPage(
            onIntent = {},
            onNavigateUp = {},
            uiState = {
                DeviceSlideShowIntervalUiState()
            },
            onIntervalSelected = {},
        )
    }
}
