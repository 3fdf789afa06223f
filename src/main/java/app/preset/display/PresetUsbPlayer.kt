/*
 * Shows a USB player's slideshow control in a column with horizontal and bottom padding, centred
 * horizontally. The auto-slideshow flag and interval shown come from usbPlayer. The slideshow's
 * item callback forwards the item's setting to onEvent. Interval changes are passed to the
 * multiple-events cutter from composition before onChangeInterval runs.
 */
package app.preset.display

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.device.options.UsbPlayer
import functions.ItemClickHandler
import functions.NavigationAction
import com.samsung.android.ePaper.ui.feature.device.component.DeviceSlideShow
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter

@Composable
fun showUsbPlayer(
    modifier: Modifier = Modifier,
    usbPlayer: UsbPlayer,
    onEvent: ItemClickHandler,
    onChangeInterval: NavigationAction,
) {
    // The cutter is taken from the CompositionLocal during composition and captured by the
    // interval-change lambda below.
    val eventsCutter = LocalMultipleEventsCutter.current
    Column(
        modifier = modifier.padding(horizontal = 10.dp).padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DeviceSlideShow(
            Modifier,
            { onEvent(it.setting) },
            usbPlayer.isAutoSlideShow,
            usbPlayer.contentInterval
        ) {
            // Interval changes go through the shared scheduler
            eventsCutter.schedule {
                // onChangeInterval runs only when the cutter runs this scheduled block, not
                // directly from the slideshow's callback.
                onChangeInterval()
            }
        }
    }
}
