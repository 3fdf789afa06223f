/*
 * Draws a full-width bar with a single button for delete mode. The click sends OnLeaveDeleteMode
 * through the action callback. The button is labelled with the device_list_delete string. Its
 * content uses the theme's error color, over the default contained button colors.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.ContainedButton as DeleteSelectionButton
import buttons.ContainedButtonDefaults
import resources.R
import theme.AppTheme

class DeviceSelectionBarContent(
    private val onAction: (DeviceListAction) -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ContainedButton is imported under the alias DeleteSelectionButton. copy keeps every
            // default color and replaces only contentColor.
            DeleteSelectionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp),
                onClick = { dismissSelection(onAction) },
                colors = ContainedButtonDefaults.buttonColors().copy(contentColor = AppTheme.colors.error),
                content = { Text(text = stringResource(R.string.device_list_delete)) }
            )
        }
    }

    /**
     * The labelled delete button sends only OnLeaveDeleteMode. No other action comes from this
     * bar.
     */
    private fun dismissSelection(onAction: (DeviceListAction) -> Unit) {
        onAction(DeviceListAction.OnLeaveDeleteMode)
    }
}
