/*
 * Renders TextEditTemplate with a fixed label and value; invoke only forwards to renderTextField,
 * so the object can be called like a composable function.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.runtime.Composable

internal object TextFieldLambda4 {

    @Composable
    fun renderTextField() {
        TextEditTemplate(
            label = "Text name",
            value = "Text Content"
        )
    }

    @Composable
    operator fun invoke() {
        renderTextField()
    }
}
