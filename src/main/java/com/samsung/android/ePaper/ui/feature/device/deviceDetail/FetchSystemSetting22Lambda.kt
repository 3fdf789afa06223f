package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

/**
 * Stores the fetched remote activation flag in the collected device setting.
 */
suspend fun Boolean.fetchSystemSetting22Lambda(setting: Ref.ObjectRef<DeviceSetting>) {
    // Copy keeps fields set by other callbacks; only isActivateRemote changes here.
    setting.element = setting.element.copy(isActivateRemote = this)
}
