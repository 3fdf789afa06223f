/*
 * Shows the resolved title string on one line, cutting overflow with a trailing ellipsis.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

import app.resources.ResourceIds

import strings.StringResolver

internal object RenameTitleContent {
    @Composable
    fun render() {
        // The ellipsis takes effect only because maxLines caps the text at one line.
        Text(
            StringResolver.resolve(ResourceIds.titleText),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
