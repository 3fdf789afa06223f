/*
 * Stores the wrong-PIN count and the time of the last wrong PIN in DataStore, and drives a lockout
 * countdown from them. isNeedRunCountDown compares the stored time with the current clock against
 * a 60-second window and returns whether to count down and how many milliseconds remain.
 * startWrongPinTimeoutCountDown then reports each remaining second and resets the count to zero
 * when it finishes. An unset count reads as 0.
 */
package com.samsung.android.ePaper.data.repository.device

import com.samsung.base.data.datastore.DataStoreManager
import devicepin.DeviceChangePinRepository
import logging.AppLogger

import kotlin.math.roundToLong

import kotlinx.coroutines.delay

class DeviceChangePinRepositoryImpl(
    private val dataStoreManager: DataStoreManager,
) : DeviceChangePinRepository {
    override suspend fun getWrongPinCount(): Int {
        return dataStoreManager.getSetting(DeviceChangePinRepository.wrongPinCount) ?: 0
    }

    override suspend fun saveWrongPinTimeout(timeTimeout: Long) {
        return dataStoreManager.setSetting(DeviceChangePinRepository.wrongPinTime, timeTimeout)
    }

    override suspend fun saveWrongPinCount(count: Int) {
        return dataStoreManager.setSetting(DeviceChangePinRepository.wrongPinCount, count)
    }

    override suspend fun startWrongPinTimeoutCountDown(
        timeTimeout: Long,
        countDown: (Int) -> Unit,
    ) {
        // Whole seconds, inclusive of zero: 60000 ms gives callbacks for 60 down to 0, which is 61
        // calls over about 61 seconds.
        var countDownTime = timeTimeout / 1_000
        while (countDownTime > -1) {
            AppLogger.logger.d("count down time: $countDownTime")
            countDown(countDownTime.toInt())
            delay(1_000)
            countDownTime--
        }
        saveWrongPinCount(0)
    }

    override suspend fun isNeedRunCountDown(): Pair<Boolean, Long> {
        val lastWrongPinTimeout = getLastWrongPinTime()
        lastWrongPinTimeout?.let {
            val current = System.currentTimeMillis()
            val diff = current - lastWrongPinTimeout
            // Rounds elapsed time to the nearest second; for example, 14600 ms gives 15 s and a
            // remaining (60 - 15) * 1000 = 45000 ms.
            val diffSecond = (diff / 1000.0f).roundToLong()

            return if (diffSecond < 60L) {
                // Need run countdown
                Pair(true, (60L - diffSecond) * 1000)
            } else {
                // No need run countdown
                Pair(false, (60L - diffSecond) * 1000)
            }
        }
        // With no stored time, there is no countdown and no remaining time.
        return Pair(false, 0L)
    }

    suspend fun getLastWrongPinTime(): Long? {
        return dataStoreManager.getSetting(DeviceChangePinRepository.wrongPinTime)
    }
}
