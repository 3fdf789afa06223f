/*
 * Sets a new orientation on the device info in the shared reference, applying it through the
 * helper's player-settings transform.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import app.device.Orientation
import kotlin.jvm.internal.Ref

class OrientationUpdate(
    private val helper: FetchDeviceSettingHelperImpl,
    private val deviceInfoRef: Ref.ObjectRef<DeviceInfoDetail>
) {
    suspend operator fun invoke(orientation: Orientation) {
        // Writing the result back lets other holders of this reference see the updated
        // orientation.
        deviceInfoRef.element = helper.applyPlayerSettings(deviceInfoRef.element) { settings ->
            settings.copy(deviceOrientation = orientation)
        }
    }
}
