/*
 * Builds the setup-data top bar through topAppBarSimple, passing the shared setupDataLambda1
 * instance as its title.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.runtime.Composable
import appbar.topAppBarSimple

@Composable
internal fun SetupDataPageLambda2() {
    topAppBarSimple(
        title = SetupDataPageLambdas.setupDataLambda1,
    )
}
