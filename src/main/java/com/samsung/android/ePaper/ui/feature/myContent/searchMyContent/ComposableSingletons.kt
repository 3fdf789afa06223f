/*
 * Holds two composable lambdas: one shows the search placeholder string, the other renders
 * SearchContentPage with default state.
 */
package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds

internal object ComposableSingletons {

    var lambda1: @Composable () -> Unit = @Composable {
        Text(text = stringResource(ResourceIds.searchPlaceholder))
    }

    /**
     * The empty onIntent handler ignores every intent this page sends.
     */
    val lambda2: @Composable () -> Unit = @Composable {
        SearchContentPage(
            uiState = SearchContentUiState(),
            onIntent = {},
        )
    }
}
