package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval

/**
 * What the slideshow interval page sends its view model.
 */
sealed interface IntervalEvent {
    data class IntervalChangedEvent(val interval: SlideshowInterval) : IntervalEvent
}
