package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime

import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.base.common.Event

/**
 * What the auto sleep time page sends its view model.
 */
sealed interface EditAutoSleepTimeEvent : Event {
    /** The user confirmed this sleep time. */
    data class SaveSleepTime(val sleepTime: SleepTime) : EditAutoSleepTimeEvent
}
