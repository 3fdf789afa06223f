/*
 * Holds reusable composable lambdas. Two of them render a string resource as text, and one renders
 * the selection page with a fixed default state.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import app.resources.ResourceIds

object SelectContentToPostComposables {

    val buttonIconLambda: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds.titleText))
    }

    /**
     * The RowScope receiver lets this lambda fill a Row-scoped content slot.
     */
    val containedButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(ResourceIds.buttonText))
    }

    /**
     * Preview-style content: the state is rebuilt on each call with empty lists and no selection,
     * and every intent is ignored.
     */
    val emptyStateLambda: @Composable () -> Unit = {

        SelectContentToPostPage(
            uiState = { SelectContentToPostUiState(currentFilter = ContentType.CanvasContent) },
            onIntent = {},
        )
    }

}
