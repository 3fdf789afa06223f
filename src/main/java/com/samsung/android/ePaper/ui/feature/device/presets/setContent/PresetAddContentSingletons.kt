/*
 * Holds composable lambdas created once as object properties, so every use shares one instance
 * instead of building a new lambda. There are two plain text slots, two row-scoped text slots and
 * one page render.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.setContent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import com.samsung.android.ePaper.domain.repository.content.model.ContentType

internal object PresetAddContentSingletons {
    val lambda1: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(id = ResourceIds.titleText),
        )
    }

    val lambda2: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = ResourceIds.primaryActionText),
        )
    }

    val lambda3: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(id = ResourceIds.secondaryActionText),
        )
    }

    /**
     * Renders the page with a fixed CanvasContent filter and an intent handler that ignores every
     * intent.
     */
    val lambda4: @Composable () -> Unit = @Composable {
        PresetAddContentPage(
            uiState = { PresetAddContentUiState(currentFilter = ContentType.CanvasContent) },
            onIntent = {},
        )
    }
}
