/*
 * Supplies composable slot lambdas for the network status screen. It provides a title item and a
 * button label, both read from string resources. A private lambda renders NetworkStatusContent
 * with a retry handler.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

import androidx.compose.foundation.layout.j1_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import components.ItemType
import app.resources.ResourceIds

object NetworkStatusPageComposables {
    /**
     * Despite its name, this hands the status title resource to ItemType.Title instead of drawing
     * an icon.
     */
    val iconLambda: @Composable () -> Unit =
        {
            ItemType.Title(stringResource(ResourceIds.networkStatusTitle))
        }

    /**
     * Passes an empty retryAction, so triggering retry from this content runs no code.
     */
    private val retryLambda: @Composable () -> Unit =
        {
            NetworkStatusContent(
                retryAction = {},
            )
        }

    val buttonLambda: @Composable j1_2.() -> Unit =
        {
            Text(
                text = stringResource(ResourceIds.networkStatusButtonLabel),
            )
        }
}
