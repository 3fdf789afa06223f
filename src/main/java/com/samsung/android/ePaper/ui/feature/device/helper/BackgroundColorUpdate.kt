/*
 * Sets a new background color on the device info held in the shared reference, via the helper's
 * player-settings transform.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import app.device.BackgroundColor
import kotlin.jvm.internal.Ref

class BackgroundColorUpdate(
    private val helper: FetchDeviceSettingHelperImpl,
    private val deviceInfoRef: Ref.ObjectRef<DeviceInfoDetail>
) {
    suspend operator fun invoke(backgroundColor: BackgroundColor) {
        // Storing the result back means other holders of this reference see the change.
        deviceInfoRef.element = helper.applyPlayerSettings(deviceInfoRef.element) { settings ->
            settings.copy(backgroundColor = backgroundColor)
        }
    }

}
