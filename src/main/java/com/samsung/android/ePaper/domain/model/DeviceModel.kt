package com.samsung.android.ePaper.domain.model

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo

/**
 * The device model the repositories hand out is the device record, DeviceInfo.
 */
typealias DeviceModel = DeviceInfo
