/*
 * Shows the apply-data step of device setup. While the OobeState has no serial number, it shows
 * SerialNumOOBEPage to collect one; once a serial number is present, it shows a scaffold with a
 * bottom progress row. The page keeps no state of its own: it reads oobeState and reports only
 * through onEvent and onKeyboardState, so the caller must pass in updated state for the view to
 * switch.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.uiComponent.components.EPaperLoadingSamsungLottie
import theme.AppTheme

@Composable
fun ApplyDataPage(
    oobeState: OobeState = OobeState(),
    onKeyboardState: (isVisible: Boolean) -> Unit = {},
    onEvent: (GuideEvent) -> Unit = {},
) {

    // Keyed on Unit, so this runs once when the page enters composition and is not restarted on
    // recomposition; ApplyData is sent only if the serial number is already set at that moment.
    LaunchedEffect(Unit) {
        if (oobeState.serialNumber.isNotEmpty()) {
            onEvent(GuideEvent.ApplyData)
        }
    }

    // The entry page's left-button callback is onKeyboardState itself, so its Boolean goes
    // straight to the caller.
    if (oobeState.serialNumber.isEmpty()){
        SerialNumOOBEPage(
            state = oobeState,
            onLeftButtonClick = onKeyboardState,
            onEvent = onEvent,
        )
    } else {
        // The setup title, the applying message over a loading circle, and the bottom progress bar.
        Scaffold(
            topBar = ApplyDataPageLambdas.applyDataLambda2,
            bottomBar = { BottomLayoutApplyData() },
            containerColor = AppTheme.colors.background,
            content = ApplyDataPageLambdas.applyDataLambda4,
        )
    }
}



@Composable
fun BottomLayoutApplyData(){
    // Keep the layout above the navigation bar
    Column(
        modifier = Modifier.padding(
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
        ),
    ) {
        // IntrinsicSize.Max sizes the row to its tallest child, the 22dp loader plus 16dp padding
        // (38dp), so the 24dp dots centre against it.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes before background, so the green circle is drawn only on the inner 8dp.
            Box(modifier = Modifier.padding(8.dp).background(Color.Green, CircleShape).size(8.dp))

            Box(modifier = Modifier.padding(8.dp).background(Color.Green, CircleShape).size(8.dp))

            Box(modifier = Modifier.padding(8.dp).size(22.dp)) {
                // Int.MAX_VALUE iterations keeps the animation looping while this step is shown.
                EPaperLoadingSamsungLottie(iterations = Int.MAX_VALUE)
            }
        }
        Spacer(modifier = Modifier.height(50.dp))
    }
}
