/*
 * Shows the resolved rename string as plain text with no line limit, so long text wraps.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.resources.ResourceIds

import strings.StringResolver

internal object RenameIconContent {
    @Composable
    fun render() {
        Text(StringResolver.resolve(ResourceIds.renameText))
    }
}
