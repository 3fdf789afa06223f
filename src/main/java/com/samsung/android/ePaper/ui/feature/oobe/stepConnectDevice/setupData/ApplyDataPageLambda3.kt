/*
 * A composable wrapper with no parameters that only renders BottomLayoutApplyData.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.runtime.Composable

@Composable
internal fun ApplyDataPageLambda3() {
    BottomLayoutApplyData()
}
