/*
 * Holds composable lambdas that wrap the button, text and text-field objects, so each can be
 * passed where a slot of type RowScope.() -> Unit or () -> Unit is expected.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object LayoutTextEditComposables {
    val containedButtonLambda1: @Composable RowScope.() -> Unit = { ContainedButtonLambda1(this) }
    val containedButtonLambda2: @Composable RowScope.() -> Unit = { ContainedButtonLambda2(this) }
    val textLambda3: @Composable () -> Unit = { TextLambda3() }
    private val textFieldLambda4: @Composable () -> Unit = { TextFieldLambda4() }
}
