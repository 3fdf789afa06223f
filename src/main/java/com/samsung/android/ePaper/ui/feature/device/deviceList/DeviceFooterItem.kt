/*
 * Renders a centered footer row in the device grid that shows the app version, formatted by a
 * string resource using the version name read through the held Context. It runs inside the grid's
 * item scope so the footer animates with other items.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.util.extension.getAppVersionName
import app.resources.ResourceIds

internal class DeviceFooterItem(
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        Row(
            modifier = with(scope) { Modifier.animateItem() }.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(ResourceIds.appVersionFormat, getAppVersionName(context))
            )
        }
    }
}
