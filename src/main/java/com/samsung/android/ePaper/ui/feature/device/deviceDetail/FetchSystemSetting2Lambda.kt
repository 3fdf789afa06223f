package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import app.device.BackgroundColor
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import logging.AppLogger
import kotlin.jvm.internal.Ref

/**
 * Logs the fetched background color and stores it in the collected device setting.
 */
suspend fun BackgroundColor.fetchSystemSetting2Lambda(setting: Ref.ObjectRef<DeviceSetting>) {
    AppLogger.log("Get BackgroundColorSetting: ${this}")
    // Reassigning through the ref keeps earlier fields and passes the updated setting to later
    // callbacks.
    setting.element = setting.element.copy(backgroundColor = this)
}
