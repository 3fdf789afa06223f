/*
 * Supplies composable slot lambdas for the network setting screen. The title item and the button
 * label both read the same networkSettingLabel resource, and the error message is a fixed literal.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

import androidx.compose.foundation.layout.j1_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import components.ItemType
import app.resources.ResourceIds

object NetworkSettingPageComposables {
    /**
     * Despite its name, this passes the resource label to ItemType.Title instead of drawing an
     * icon.
     */
    val iconLambda: @Composable () -> Unit =
        {
            ItemType.Title(stringResource(ResourceIds.networkSettingLabel))
        }

    /**
     * Hard-coded English text that is not taken from resources, so it is not localized.
     */
    val bluetoothErrorLambda: @Composable () -> Unit =
        {
            Text(text = "Bluetooth error")
        }

    val buttonLambda: @Composable j1_2.() -> Unit =
        {
            Text(
                text = stringResource(ResourceIds.networkSettingLabel),
            )
        }
}
