/*
 * Records the fetched date and time format flag in the device setting held by the shared
 * reference.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

// Apply dateTimeFormat (Boolean)
suspend fun FetchSystemSettingStep18Flag(
    result: Ref.ObjectRef<DeviceSetting>,
    data: Boolean,
) {
    // The copy replaces just this flag and keeps every other setting field.
    result.element = result.element.copy(dateTimeFormatFlag = data)
}
