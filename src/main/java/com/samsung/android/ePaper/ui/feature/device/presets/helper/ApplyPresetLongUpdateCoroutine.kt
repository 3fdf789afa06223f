/*
 * Stores a pending content interval, in seconds, in the USB player of a shared device-info
 * reference. It does this by passing withPendingInterval to receiver.updateContentPlayer. All
 * other content player fields are copied unchanged.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import app.device.options.ContentPlayerDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

internal fun ApplyPresetLongUpdateCoroutine(pendingIntervalSeconds: Long, deviceInfo: Ref.ObjectRef<DeviceInfoDetail>, receiver: ApplyPresetHelperImpl) {
    // The result replaces the element in the Ref, so every holder of that reference sees the new
    // value.
    deviceInfo.element = receiver.updateContentPlayer(deviceInfo.element) { withPendingInterval(pendingIntervalSeconds, it) }
}

// Only an existing USB player gets the new interval; a missing one stays missing.
private fun withPendingInterval(
    pendingIntervalSeconds: Long,
    currentSettings: ContentPlayerDetail,
): ContentPlayerDetail {
    val current = currentSettings.usbPlayer
    // Example: a USB player with contentInterval 10 and pendingIntervalSeconds 30 comes back with
    // contentInterval 30 and its other fields as they were.
    return currentSettings.copy(
        usbPlayer = current?.copy(contentInterval = pendingIntervalSeconds),
    )
}
