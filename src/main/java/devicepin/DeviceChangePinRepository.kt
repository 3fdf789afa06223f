package devicepin

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Wrong-PIN attempts on a display's PIN change: how many in a row, and when the last lockout
 * started, kept in DataStore so a restart keeps the lockout.
 */
interface DeviceChangePinRepository {
    suspend fun getWrongPinCount(): Int
    suspend fun saveWrongPinCount(count: Int)
    suspend fun saveWrongPinTimeout(timeTimeout: Long)
    suspend fun startWrongPinTimeoutCountDown(timeTimeout: Long, countDown: (Int) -> Unit)
    suspend fun isNeedRunCountDown(): Pair<Boolean, Long>

    companion object {
        val wrongPinCount: Preferences.Key<Int> = intPreferencesKey("WRONG_PIN_COUNT")
        val wrongPinTime: Preferences.Key<Long> = longPreferencesKey("WRONG_PIN_TIME")
    }
}
