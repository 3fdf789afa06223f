/*
 * Builds the apply-data top bar through topAppBarSimple, passing the shared applyDataLambda1
 * instance as its title.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.runtime.Composable
import appbar.topAppBarSimple

@Composable
internal fun ApplyDataPageLambda2() {
    topAppBarSimple(
        title = ApplyDataPageLambdas.applyDataLambda1,
    )
}
