/*
 * Shows the text_label string resource in a plain Text; renderText is private, so callers reach it
 * only through invoke, which lets the object be called as a composable.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import strings.R as StringsR

internal object TextLambda3 {

    @Composable
    private fun renderText() {
        Text(text = stringResource(id = StringsR.string.text_label))
    }

    @Composable
    operator fun invoke() {
        renderText()
    }
}
