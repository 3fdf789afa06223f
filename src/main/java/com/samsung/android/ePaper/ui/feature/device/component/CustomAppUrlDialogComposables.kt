/*
 * Holds one composable lambda for each custom app URL dialog piece. Each lambda forwards to that
 * object's renderContent, so callers can pass the pieces around as values.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable

internal object CustomAppUrlDialogComposables {
    val titleLambda = @Composable { CustomAppUrlDialogTitle.renderContent() }
    val urlLambda = @Composable { CustomAppUrlDialogUrlText.renderContent() }
    val labelOneLambda = @Composable { CustomAppUrlDialogLabelOne.renderContent() }
    val labelTwoLambda = @Composable { CustomAppUrlDialogLabelTwo.renderContent() }
    val dialogLambda = @Composable { CustomAppUrlDialogContent.renderContent() }
}
