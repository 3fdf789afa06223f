package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.runtime.Composable
import appbar.TopBar

@Composable
internal fun SetupDataPageLambda2() {
    // The title comes from the holder, so the same lambda instance is passed every time.
    TopBar(
        title = SetupDataPageLambdas.setupDataLambda1,
    )
}
