/*
 * Merges slideshow settings from a UsbPlayer into a UsbPlayer holder that the caller owns.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import app.device.options.UsbPlayer
import kotlin.jvm.internal.Ref

internal suspend fun usbPlayerDataUpdater(
    input: UsbPlayer,
    w: Ref.ObjectRef<UsbPlayer>
) {
    // Only isAutoSlideShow and contentInterval come from input; every other field keeps its held
    // value.
    w.element = w.element.copy(
        isAutoSlideShow = input.isAutoSlideShow,
        contentInterval = input.contentInterval
    )
}
