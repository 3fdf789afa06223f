/*
 * Records the fetched auto power on flag in the device setting held by the shared reference.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

// Apply autoPowerOn (Boolean)
suspend fun FetchSystemSettingStep14Flag(
    result: Ref.ObjectRef<DeviceSetting>,
    data: Boolean,
) {
    // Reassigning element lets the caller see the new copy.
    result.element = result.element.copy(autoPowerOnFlag = data)
}
