/*
 * Shows the resolved helper string on a single line that ends with an ellipsis when too long.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

import app.resources.ResourceIds

import strings.StringResolver

internal object RenameHelperContent {
    @Composable
    fun render() {
        // The string is resolved again each time render() runs; nothing is remembered.
        Text(
            StringResolver.resolve(ResourceIds.helperText),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
