package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Singleton holder for SetupDataPage composable lambdas.
 * The same instances are reused instead of creating a new lambda for every composition.
 */
internal object SetupDataPageLambdas {
    /**
     * Read by SetupDataPageLambda2 as its TopBar title, so both use one instance.
     */
    val setupDataLambda1: @Composable () -> Unit = {
        SetupDataPageLambda1()
    }

    val setupDataLambda2: @Composable () -> Unit = {
        SetupDataPageLambda2()
    }

    val setupDataLambda3: @Composable () -> Unit = {
        SetupDataPageLambda3()
    }

    /**
     * The three RowScope lambdas are button contents that differ only in which label resource they
     * show.
     */
    val setupDataLambda4: @Composable RowScope.() -> Unit = {
        SetupDataPageLambda4()
    }

    val setupDataLambda5: @Composable RowScope.() -> Unit = {
        SetupDataPageLambda5()
    }

    val setupDataLambda6: @Composable RowScope.() -> Unit = {
        SetupDataPageLambda6()
    }
}
