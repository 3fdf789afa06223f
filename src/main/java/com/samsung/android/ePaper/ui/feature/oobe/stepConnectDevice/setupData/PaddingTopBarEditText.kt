package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.runtime.Composable
import app.appbar.OneUiTopAppBar

/**
 * The top bar slot of a setup page that starts with a text field: the app bar with an empty title
 * and no buttons (the status bar inset and the bar's height above the content).
 */
@Composable
fun PaddingTopBarEditText() {
    OneUiTopAppBar(title = {})
}
