/*
 * Holds the edit screen's chosen sleep time plus a stored bit mask, and turns that mask into the
 * list of sleep-time options to show. Each bit that is set in the mask adds one option.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime

import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.base.common.Event

data class EditAutoSleepTimeUiState(
    val sleepTime: SleepTime = SleepTime.AutoSleepTime20,
    val autoSleepFTE: Int = 0,
) : Event {

    private val optionFlag1: Int = 1 // auto sleep 30 min
    private val optionFlag2: Int = 2 // auto sleep 60 min
    private val optionFlag4: Int = 4 // no auto sleep
    private val optionFlag8: Int = 8 // custom

    /**
     * Options come out in fixed bit order whatever order the bits were set in, e.g. a mask of 5 (1
     * and 4) gives [AutoSleepTime30, AutoSleepTimeOff]. Bits above 8 are ignored, and the custom
     * entry is a freshly built CustomSleepTime with default values.
     */
    val options: List<SleepTime>
        get() {
            val options: MutableList<SleepTime> = mutableListOf()
            if (autoSleepFTE.and(optionFlag1) != 0)
                options.add(SleepTime.AutoSleepTime30)
            if (autoSleepFTE.and(optionFlag2) != 0)
                options.add(SleepTime.AutoSleepTime60)
            if (autoSleepFTE.and(optionFlag4) != 0)
                options.add(SleepTime.AutoSleepTimeOff)
            if (autoSleepFTE.and(optionFlag8) != 0)
                options.add(SleepTime.CustomSleepTime())

            return options
        }
}
