package data

import android.app.Application
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.ePaper.data.repository.device.DeviceChangePinRepositoryImpl
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevToggleSpecs
import com.samsung.base.data.datastore.DataStoreManager
import devicepin.DeviceChangePinRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The flags kept in DataStore: developer toggles (some gated by dev mode) and the wrong-PIN lockout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreFlagsTest {
    private lateinit var store: DataStoreManager

    @Before
    fun setUp() {
        store = DataStoreManager(ApplicationProvider.getApplicationContext())
        // One DataStore file per process: put every key this test reads back to a known state.
        DevToggleSpecs.entries.forEach { store.setSettingSync(booleanPreferencesKey(it.name), it.defaultValue) }
        DevMenuSettingsRepository(store).setDevMenuEnabled(false)
        runBlocking {
            store.removeSetting(DeviceChangePinRepository.wrongPinCount)
            store.removeSetting(DeviceChangePinRepository.wrongPinTime)
        }
    }

    @Test
    fun devTogglesReadTheirStoredValueAndSomeNeedDevMode() {
        val devMenu = DevMenuSettingsRepository(store)
        assertFalse(devMenu.isSecureMdcEnabled())
        assertFalse(devMenu.isNewBleEnabled())

        store.setSettingSync(booleanPreferencesKey(DevToggleSpecs.DEV_SECURE_MDC.name), true)
        store.setSettingSync(booleanPreferencesKey(DevToggleSpecs.DEV_ENABLE_NEW_BLE.name), true)
        assertTrue(devMenu.isSecureMdcEnabled())
        // New BLE is a dev-mode feature: its toggle alone is not enough.
        assertFalse(devMenu.isNewBleEnabled())

        devMenu.setDevMenuEnabled(true)
        assertTrue(devMenu.isDevMenuEnabled())
        assertTrue(devMenu.isNewBleEnabled())
        // A fresh manager over the same file sees the stored values.
        assertTrue(DevMenuSettingsRepository(DataStoreManager(ApplicationProvider.getApplicationContext())).isNewBleEnabled())
    }

    @Test
    fun wrongPinCountAndLockoutAreKept() = runBlocking {
        val pins = DeviceChangePinRepositoryImpl(store)
        assertEquals(0, pins.getWrongPinCount())
        assertEquals(Pair(false, 0L), pins.isNeedRunCountDown())

        pins.saveWrongPinCount(3)
        assertEquals(3, pins.getWrongPinCount())

        // Locked out 20 s ago: 40 s of the 60 s lockout remain.
        pins.saveWrongPinTimeout(System.currentTimeMillis() - 20_000)
        val (locked, remaining) = pins.isNeedRunCountDown()
        assertTrue(locked)
        assertTrue("remaining $remaining", remaining in 39_000L..40_000L)

        // A lockout older than a minute is over.
        pins.saveWrongPinTimeout(System.currentTimeMillis() - 70_000)
        assertFalse(pins.isNeedRunCountDown().first)
    }
}
