/*
 * Renders the USB player panel for a device: a previous/next controller, a caption built from the
 * given text, and an auto slideshow control. Each user action is turned into a setting object and
 * sent up through onEvent, except interval changes, which go through onChangeInterval. The panel
 * holds no state of its own: the toggle state and interval are read from usbPlayer on every
 * recomposition.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.samsung.base.ext.emptyText
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import app.settings.action.PlayerFunction
import settings.UsbPlayerSetting
import app.device.options.UsbPlayer
import resources.R
import theme.AppTheme

@Composable
fun DeviceUsbPlayer(
    modifier: Modifier = Modifier,
    usbPlayer: UsbPlayer,
    text: String = String.emptyText(),
    onEvent: (Any) -> Unit,
    onChangeInterval: () -> Unit,
) {
    // Read once per composition from the enclosing CompositionLocal, so both arrow handlers share
    // the same throttler instance.
    val clickThrottler = LocalMultipleEventsCutter.current
    Column(
        modifier =
            modifier
                .padding(
                    horizontal = 10.dp,
                ).padding(
                    bottom = 20.dp,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Previous / next clicks go through the throttler before reaching onEvent
        val onPrevious: () -> Unit = {
            clickThrottler.processEvent { onEvent(UsbPlayerSetting.PlayContentSetting(PlayerFunction.PREVIOUS)) }
        }
        // Sends the same setting type as onPrevious and differs only in PlayerFunction.NEXT.
        val onNext: () -> Unit = {
            clickThrottler.processEvent { onEvent(UsbPlayerSetting.PlayContentSetting(PlayerFunction.NEXT)) }
        }
        // Left maps to previous content and right maps to next content.
        DeviceController(
            modifier = Modifier,
            onLeftClick = onPrevious,
            onRightClick = onNext,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The caller's text fills the format string's argument; with the default empty text, only
        // the format's fixed part is shown.
        Text(
            text = stringResource(R.string.usb_player_text_format, text),
            style =
                LocalTextStyle.current.copy(
                    color = AppTheme.colors.secondaryText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                ),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Both values come straight from usbPlayer, so the slideshow control always reflects the
        // latest model passed in; the toggle below only forwards it.setting and does not change
        // these values itself.
        val contentInterval = usbPlayer.contentInterval
        val isAutoSlideShow = usbPlayer.isAutoSlideShow
        // Auto 슬라이드 쇼 interval

        DeviceSlideShow(
            modifier = Modifier,
            onToggle = { onEvent(it.setting) },
            checked = isAutoSlideShow,
            interval = contentInterval,
            onChangeInterval = onChangeInterval,
        )
    }
}
