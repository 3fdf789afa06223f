/*
 * Supplies composable text lambdas for a rename-preset dialog, each resolving one string resource,
 * and a sample dialog shown as visible with a fixed name and callbacks that do nothing.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.resources.ResourceIds
import strings.StringResolver

internal object RenamePresetDialogLambdas {
    val titleText: @Composable () -> Unit = { Text(StringResolver.resolve(ResourceIds.renamePresetTitle)) }
    /**
     * Reuses the title resource as the button label and caps it at one line without an ellipsis,
     * so longer text is clipped by Text's default overflow.
     */
    val button: @Composable () -> Unit = {
        Text(text = StringResolver.resolve(ResourceIds.renamePresetTitle), maxLines = 1)
    }
    val supportingText: @Composable () -> Unit = {
        Text(
            text = StringResolver.resolve(ResourceIds.renamePresetSupportingText),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
    val fieldLabel: @Composable () -> Unit = {
        Text(
            text = StringResolver.resolve(ResourceIds.renamePresetFieldLabel),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    // Sample dialog content with a fixed name and no-op callbacks.
    val dialogContentComposable: @Composable () -> Unit = {
        RenamePresetDialog(
            isVisible = true,
            presetName = "Sample preset name",
            onCancel = ::noop,
            onOk = ::onNameChanged,
        )
    }

    private fun noop() = Unit
    /**
     * Receives the name handed back by onOk and discards it, so confirming leaves the sample
     * unchanged.
     */
    private fun onNameChanged(it: String) = Unit
}
