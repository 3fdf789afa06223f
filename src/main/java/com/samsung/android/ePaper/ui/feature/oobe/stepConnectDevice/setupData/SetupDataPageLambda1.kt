/*
 * Renders the setup data title string as a plain Material 3 Text, using the same resource as
 * ApplyDataPageLambda1.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds

@Composable
internal fun SetupDataPageLambda1() {
    Text(
        stringResource(ResourceIds.setupDataTitle),
    )
}
