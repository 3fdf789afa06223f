package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

/**
 * Stores the fetched flag in the collected device setting.
 */
suspend fun Boolean.fetchSystemSetting20Lambda(setting: Ref.ObjectRef<DeviceSetting>) {
    // Writing back to the shared ref keeps fields set by earlier callbacks.
    setting.element = setting.element.copy(isSystemSettingEnabled = this)
}
