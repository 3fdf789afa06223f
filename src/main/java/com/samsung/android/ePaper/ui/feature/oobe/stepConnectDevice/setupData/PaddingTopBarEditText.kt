package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The top bar slot of a setup page that starts with a text field: no title or buttons, only the
 * status bar inset and a gap above the content.
 */
@Composable
fun PaddingTopBarEditText() {
    Spacer(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(16.dp)
    )
}
