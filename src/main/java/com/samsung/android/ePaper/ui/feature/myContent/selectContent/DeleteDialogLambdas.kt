package com.samsung.android.ePaper.ui.feature.myContent.selectContent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds

/**
 * Holds composable slot lambdas that are created once and shared by every caller. Text comes from
 * stringResource during composition, so it follows the current locale. The button labels need a
 * RowScope receiver.
 */
object DeleteDialogLambdas {

    // Shows SelectContentPage with a default UI state
    private val selectContentDialogSlot: @Composable () -> Unit = {
        SelectContentPage(
            uiState = SelectContentUiState()
        )
    }

    // Title text of the select content page
    val selectContentTextSlot: @Composable () -> Unit = {
        Text(stringResource(ResourceIds.titleText))
    }

    // Label of the first ContainedButton
    val containedButtonLabelOne: @Composable RowScope.() -> Unit = {
        Text(stringResource(ResourceIds.firstButtonText))
    }

    // Label of the second ContainedButton
    val containedButtonLabelTwo: @Composable RowScope.() -> Unit = {
        Text(stringResource(ResourceIds.secondButtonText))
    }
}
