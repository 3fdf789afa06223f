/*
 * Holds ready-made composable lambdas for the edit-network-info screen. Callers pass them as slot
 * content to other composables. Most of them draw a single Text, taken either from a string
 * resource or from a fixed address literal. The object keeps no mutable state, so these values can
 * be read in any order and any number of times.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

import androidx.compose.foundation.layout.A_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.resources.ResourceIds

object EditNetworkInfoPageComposables {
    /**
     * Returns the same private lambda instance on every read, so callers get a stable reference
     * instead of a new lambda each time.
     */
    val buttonLambdaGetter: @Composable j1_2.() -> Unit
        get() = buttonLambda
    private val buttonLambda: @Composable j1_2.() -> Unit =
        {
            Text(
                text = stringResource(ResourceIds.editNetworkInfoButtonLabel),
            )
        }

    /**
     * Description text whose alignment comes from TextAlign.a().
     */
    val textLambda: @Composable () -> Unit =
        {
            Text(
                text = stringResource(ResourceIds.editNetworkInfoDescription),
                textAlign = TextAlign.a(),
            )
        }

    val titleLambda: @Composable () -> Unit =
        {
            Text(
                text = stringResource(ResourceIds.editNetworkInfoLabel),
            )
        }

    val actionItemLambda: @Composable A_2.() -> Unit =
        {
            Text(
                text = stringResource(ResourceIds.editNetworkInfoActionLabel),
            )
        }

    /**
     * Shows a fixed literal rather than a resource string, so the text is neither localized nor
     * read from the device.
     */
    val ipLambda: @Composable () -> Unit =
        {
            Text(
                text = "192.168.1.000",
            )
        }

    /**
     * Renders exactly the same literal as ipLambda, so both rows show identical text.
     */
    val secondIpLambda: @Composable () -> Unit =
        {
            Text(
                text = "192.168.1.000",
            )
        }

    /**
     * Also a fixed literal, like the address lambdas above.
     */
    val dnsLambda: @Composable () -> Unit =
        {
            Text(
                text = "0.0.0.0",
            )
        }

    val subnetLambda: @Composable () -> Unit =
        {
            Text(
                text = "255.255.255.0",
            )
        }

    /**
     * Unlike the other members, this lambda renders the whole EditNetworkInfoPage composable
     * instead of a single Text.
     */
    private val extraLambda: @Composable () -> Unit =
        {
            EditNetworkInfoPage()
        }
}
