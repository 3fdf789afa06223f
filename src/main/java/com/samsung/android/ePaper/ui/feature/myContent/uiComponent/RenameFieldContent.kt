/*
 * Shows the resolved rename string as single-line text.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.resources.ResourceIds

import strings.StringResolver

internal object RenameFieldContent {
    @Composable
    fun render() {
        // The default overflow applies, so text past one line is clipped, not ellipsized.
        Text(StringResolver.resolve(ResourceIds.renameText), maxLines = 1)
    }
}
