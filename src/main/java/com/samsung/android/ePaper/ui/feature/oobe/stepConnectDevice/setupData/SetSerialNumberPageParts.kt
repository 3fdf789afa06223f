/*
 * Provides two text-only pieces of the serial number page, the title bar and the field
 * placeholder, both reading their strings from ResourceIds.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds

/**
 * The top bar of the serial number page: its title only.
 */
@Composable
fun SetSerialNumberPageTopAppBar() {
    // statusBarsPadding comes first, so the 16 dp padding is added below the status bar inset
    // rather than overlapping it.
    Text(
        text = stringResource(ResourceIds.setSerialNumberTitle),
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * The placeholder of the serial number field.
 */
@Composable
fun SerialNumberPlaceholder() {
    // No style is given, so the text takes the surrounding LocalTextStyle, which is the text
    // field's when used as its placeholder.
    Text(text = stringResource(ResourceIds.setSerialNumberLabel))
}
