package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Singleton holder for ApplyDataPage composable lambdas.
 * The same instances are reused instead of creating a new lambda for every composition.
 */
internal object ApplyDataPageLambdas {
    val applyDataLambda1: @Composable () -> Unit = {
        ApplyDataPageLambda1()
    }

    val applyDataLambda2: @Composable () -> Unit = {
        ApplyDataPageLambda2()
    }

    val applyDataLambda3: @Composable () -> Unit = {
        ApplyDataPageLambda3()
    }

    /**
     * Takes the content padding from its caller and forwards it unchanged; ApplyDataPageLambda4
     * then adds its own 10 dp inset inside it.
     */
    val applyDataLambda4: @Composable (PaddingValues) -> Unit = {
        ApplyDataPageLambda4(it)
    }

    val applyDataLambda5: @Composable () -> Unit = {
        ApplyDataPageLambda5()
    }
}
