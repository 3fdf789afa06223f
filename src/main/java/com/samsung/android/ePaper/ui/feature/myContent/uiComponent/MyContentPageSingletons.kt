/*
 * Holds six composable lambdas as vals in a singleton object, so each is created once and shared
 * by every caller. Five render one Text whose string comes from StringResolver. The sixth renders
 * MyContentPage.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.MyContentUiState
import app.resources.ResourceIds
import strings.StringResolver

object MyContentPageSingletons {
    val lambda1: @Composable () -> Unit = {
        Text(text = StringResolver.resolve(ResourceIds.pageTitle))
    }

    val lambda2: @Composable () -> Unit = {
        Text(text = StringResolver.resolve(ContentType.CanvasContent.title))
    }

    val lambda3: @Composable () -> Unit = {
        Text(text = StringResolver.resolve(ContentType.ImageContent.title))
    }

    val lambda4: @Composable () -> Unit = {
        Text(text = StringResolver.resolve(ContentType.PlaylistContent.title))
    }

    val lambda5: @Composable () -> Unit = {
        Text(text = StringResolver.resolve(ContentType.ScheduleContent.title))
    }

    /**
     * Only currentFilter is set to CanvasContent, so the other state fields keep their defaults,
     * and every intent is dropped, so taps change nothing.
     */
    val lambda6: @Composable () -> Unit = {
        MyContentPage(
            uiState = MyContentUiState(
                currentFilter = ContentType.CanvasContent,
            ),
            onIntent = { _ ->
            }
        )
    }
}
