/*
 * Immutable slideshow interval screen state, defaulting to UsbInterval4. withInterval returns a
 * new instance rather than mutating this one.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval

import com.samsung.base.common.Event

public data class DeviceSlideShowIntervalUiState(
    val interval: SlideshowInterval = SlideshowInterval.UsbInterval4,
) : Event {

    public fun withInterval(interval: SlideshowInterval): DeviceSlideShowIntervalUiState = DeviceSlideShowIntervalUiState(
        interval = interval,
    )
}
