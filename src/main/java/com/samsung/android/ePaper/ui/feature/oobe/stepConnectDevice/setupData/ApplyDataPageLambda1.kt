/*
 * Renders the setup data title string as a Material 3 Text, which is imported here under the
 * TopBarTitle alias.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import androidx.compose.material3.Text as TopBarTitle

@Composable
internal fun ApplyDataPageLambda1() {
    TopBarTitle(
        stringResource(ResourceIds.setupDataTitle),
    )
}
