/*
 * Shows the secondary action label as Text. The RowScope receiver lets setupDataLambda5, a
 * RowScope lambda, call it directly without adapting.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds

// Content of a ContainedBodyButton
@Composable
internal fun RowScope.SetupDataPageLambda5() {
    Text(
        stringResource(ResourceIds.secondaryActionLabel),
    )
}
