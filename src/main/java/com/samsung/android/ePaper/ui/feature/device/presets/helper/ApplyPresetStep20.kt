/*
 * Suspending callback that converts an epoch-millisecond Long into a local date and time, then
 * writes both into a shared DeviceInfoDetail. invokeTyped passes the ref's current detail and a
 * DeviceSetting lambda to helper.applyPresetUpdate, and the result replaces the ref's element.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.jvm.internal.Ref

internal class ApplyPresetStep20(private val helper: ApplyPresetHelperImpl, private val deviceDetailRef: Ref.ObjectRef<DeviceInfoDetail>) : suspend (Long) -> Unit {
    
    operator override suspend fun invoke(p1: Long) {
        invokeTyped(p1)
    }
    
    suspend fun invokeTyped(timeMillis: Long) {
        // The conversion uses the JVM's system default zone, so the same millis can give different
        // values on differently configured devices; for example, 0 under UTC gives
        // 1970-01-01T00:00.
        val scheduleDateTime: LocalDateTime = Instant.ofEpochMilli(timeMillis).atZone(ZoneId.systemDefault()).toLocalDateTime()
        deviceDetailRef.element = helper.applyPresetUpdate(deviceDetailRef.element) { setting: DeviceSetting ->
            setting.withScheduleDateTime(scheduleDateTime)
        }
    }
    
    private fun DeviceSetting.withScheduleDateTime(scheduleDateTime: LocalDateTime): DeviceSetting {
        // Date and time come from one LocalDateTime, so they always agree; other autoDateTime
        // fields are copied unchanged.
        return this.copy(autoDateTime = this.autoDateTime.copy(setDate = scheduleDateTime.toLocalDate(), time = scheduleDateTime.toLocalTime()))
    }
    
}
