/*
 * Holds fixed composable lambdas for the add-more-content page. Three of them each render one Text
 * whose string comes from StringResolver, and one renders AddMoreContentPage with a default
 * AddMoreContentUiState.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.ResourceIds
import strings.StringResolver

internal object AddMoreContentPageSingletons {

    /**
     * The label is resolved inside the lambda, so the lookup runs each time the lambda composes
     * rather than once when the object is created.
     */
    val containedButtonContentLambda: @Composable RowScope.() -> Unit =
        {
            Text(
                text = StringResolver.resolve(ResourceIds.firstButtonLabel),
            )
        }

    /**
     * Despite its name, this renders text, not an icon, using the second button label.
     */
    val containedButtonIconLambda: @Composable RowScope.() -> Unit =
        {
            Text(
                text = StringResolver.resolve(ResourceIds.secondButtonLabel),
            )
        }

    private val dialogLambda: @Composable () -> Unit =
        {
            AddMoreContentPage(
                uiState = AddMoreContentUiState(),
            )
        }

    val contentIconLambda: @Composable () -> Unit =
        {
            Text(
                text = StringResolver.resolve(ResourceIds.pageTitle),
            )
        }

}
