/*
 * Holds USB playback settings; createDefault turns auto slideshow off and takes the interval from
 * SlideshowInterval.UsbInterval4's minutes value.
 */
package app.device.options

import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.SlideshowInterval
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

data class UsbPlayer(
    val id: String,
    val isAutoSlideShow: Boolean,
    val contentInterval: Long
) {
    companion object {
        @OptIn(ExperimentalUuidApi::class)
        fun createDefault(): UsbPlayer {
            return UsbPlayer(
                id = "usb_player_${Uuid.random()}",
                isAutoSlideShow = false,
                contentInterval = SlideshowInterval.UsbInterval4.minutes
            )
        }
    }
}
