/*
 * A composable wrapper with no parameters that only renders BottomLayoutSetup.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.runtime.Composable

@Composable
internal fun SetupDataPageLambda3() {
    BottomLayoutSetup()
}
