/*
 * Holds shared composable lambdas for the playlist editor: one draws snackbar data, the other
 * supplies the label row of a button.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.core_ui.widgets.snackbar.OneUiSnackbar
import app.resources.ResourceIds

object PlaylistEditorComposables {
    /**
     * Each SnackbarData passed in is drawn with OneUiSnackbar, so this fits a snackbar host's
     * content slot.
     */
    val snackbarLambda: @Composable (SnackbarData) -> Unit = { data ->
        OneUiSnackbar(data)
    }

    // Label content of the contained body button.
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(ResourceIds.buttonLabel))
    }
}
