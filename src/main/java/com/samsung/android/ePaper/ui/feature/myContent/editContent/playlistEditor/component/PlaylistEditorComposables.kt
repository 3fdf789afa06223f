package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component

import androidx.compose.foundation.layout.j1_2
import androidx.compose.material3.d4_2
import androidx.compose.material3.t3_2
import androidx.compose.runtime.Composable
import com.samsung.core_ui.widgets.snackbar.oneUiSnackbar
import o0.g_2
import app.resources.ResourceIds

object PlaylistEditorComposables {
    /**
     * Snackbar content: every shown item is drawn through oneUiSnackbar, whatever data it carries.
     */
    val snackbarLambda: @Composable (t3_2) -> Unit = { data ->
        oneUiSnackbar(data)
    }

    // Label content of the contained body button.
    val buttonLambda: @Composable j1_2.() -> Unit = {
        d4_2.c(g_2.a(ResourceIds.buttonLabel))
    }
}
