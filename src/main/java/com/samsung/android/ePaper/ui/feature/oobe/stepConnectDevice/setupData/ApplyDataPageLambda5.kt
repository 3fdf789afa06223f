package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.runtime.Composable

/**
 * Reached through applyDataLambda5 in the shared holder.
 */
@Composable
internal fun ApplyDataPageLambda5() {
    // Page with all arguments left at their defaults
    ApplyDataPage()
}
