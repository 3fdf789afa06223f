/*
 * Renders the no-device-found label as text, declared as a RowScope extension so it can only be
 * called with a RowScope receiver.
 */
package ui.devicelist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

internal object NoDeviceFoundLambda1 {
    @Composable
    fun RowScope.renderContent() {
        Text(text = stringResource(R.string.no_device_found_button))
    }
}
