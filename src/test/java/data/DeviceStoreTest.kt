/*
 * Checks the Room layer end to end under Robolectric. Each test gets a fresh in-memory database
 * from openTestDatabase, hands its DAOs to the repository implementations and reads results back
 * as UiState values. Where a check must see what SQLite really holds, such as the encrypted PIN or
 * rows left after a delete, it queries past the DAOs with rawText. One test instead opens the
 * app's file database through DatabaseModule to check its version and tables. sampleDevice builds
 * the display that the two display tests save.
 */
package data

import android.app.Application
import app.device.BackgroundColor
import app.device.DeviceStatus
import app.device.InputSource
import app.device.Orientation
import app.device.PowerSource
import app.device.options.ContentPlayerDetail
import app.device.options.UsbPlayer
import app.di2.DatabaseModule
import app.security.AesCipher
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.ePaper.data.local.EPaperDatabase
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.data.repository.log.DebugLogRepositoryImpl
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.LogEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ResultError
import result.UiState

/** The database file itself, displays with their settings and players, and the debug log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceStoreTest {
    private lateinit var db: EPaperDatabase

    @Before
    fun setUp() {
        // openTestDatabase installs the in-memory AndroidKeyStore provider first, so AesCipher,
        // which the PIN column goes through, has a key store in this JVM.
        db = openTestDatabase()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun databaseFileOpensAtVersionTwoWithItsTables() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // provideDatabase builds the app's file-backed database, not the in-memory one, so the
        // schema version and file name checked here are the ones the app uses.
        val fileDb = DatabaseModule.provideDatabase(app)
        try {
            val sqlite = fileDb.openHelper.readableDatabase
            // This reads SQLite's user_version, where Room keeps the schema version; it must be 2.
            assertEquals(2, sqlite.version)
            assertTrue(app.getDatabasePath("epaperdb.db").exists())
            // Cursor rows become a set of names; generateSequence ends at the first null, which a
            // false moveToNext produces.
            val tables = sqlite.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
            }
            // Only presence is checked, so Room's own tables such as room_master_table, or any
            // extra table, do not fail the test.
            listOf(
                "DeviceEntity", "DeviceSettingEntity", "PresetSettingEntity", "ContentPlayerEntity",
                "UsbPlayerEntity", "MobileCMSPlayerEntity", "CustomAppPlayerEntity", "ContentInfoEntity",
                "ScheduleEntity", "ScheduleCrossRef", "PlaylistEntity", "PlaylistCrossRef", "ImageEntity",
                "CanvasEntity", "DebugLogEntity"
            ).forEach { assertTrue("missing table $it", it in tables) }
        } finally {
            // Closed in finally so that a failed assertion still releases the file.
            fileDb.close()
        }
    }

    @Test
    fun displayIsSavedWithItsSettingsAndReadBackWithThePinInPlainText() = runBlocking {
        val devices = DeviceRepositoryImpl(db.deviceDao())
        val detail = sampleDevice("device_1", serial = "SN-0001", pin = "482913")

        // The display, its setting and its content player are written in one call, which reports
        // SuccessState(true).
        assertEquals(UiState.SuccessState(true), devices.addDeviceWithSettingAndContentPlayer(detail))

        // The PIN column holds cipher text that decrypts to the PIN.
        val stored = db.rawText("SELECT pin FROM DeviceSettingEntity WHERE deviceId = ?", "device_1")!!
        // rawText reads the column past the DAO's converters, so it sees the stored cipher text;
        // decrypting that gives back 482913.
        assertNotEquals("482913", stored)
        assertEquals("482913", AesCipher.decrypt(stored))

        val read = (devices.getDeviceDetail("device_1") as UiState.SuccessState).data
        assertEquals("Lobby display", read.deviceName)
        assertEquals("127.0.0.1", read.ip)
        assertEquals("482913", read.deviceSetting.pin)
        assertEquals(Orientation.Portrait, read.deviceSetting.deviceOrientation)
        assertEquals(BackgroundColor.Black, read.deviceSetting.backgroundColor)
        assertEquals(InputSource.USB, read.contentPlayerDetail.contentPlayer)
        assertEquals(900L, read.contentPlayerDetail.usbPlayer!!.contentInterval)

        // single() also fails if more than one display is stored in this test's database.
        val listed = (devices.getDevices() as UiState.SuccessState).data.single()
        assertEquals("SN-0001", listed.serialNumber)
        assertEquals("482913", listed.pin)
        assertEquals(Orientation.Portrait, listed.orientation)
        assertEquals("device_1", (devices.getDeviceBySerialNumber("SN-0001") as UiState.SuccessState).data!!.id)
        assertEquals("127.0.0.1", devices.getDeviceIpFlow("device_1").first())
    }

    @Test
    fun displayChangesAreStoredAndDeletingItRemovesItsSettings() = runBlocking {
        val devices = DeviceRepositoryImpl(db.deviceDao())
        val detail = sampleDevice("device_2", serial = "SN-0002", pin = "000000")
        devices.addDeviceWithSettingAndContentPlayer(detail)

        assertEquals(UiState.SuccessState(true), devices.updateDeviceStatus("device_2", DeviceStatus.PowerOn))
        assertEquals(UiState.SuccessState(true), devices.updateDeviceBattery("device_2", 42, PowerSource.Usb))
        assertEquals(UiState.SuccessState(true), devices.updateNewIpDevice("device_2", "127.0.0.2"))
        // Only the PIN differs from the stored setting, so reading 135790 back shows that the
        // setting row was overwritten.
        val newPin = detail.deviceSetting.copy(pin = "135790")
        assertEquals(UiState.SuccessState(true), devices.updateDeviceSetting(newPin))

        val read = (devices.getDeviceDetail("device_2") as UiState.SuccessState).data
        assertEquals(DeviceStatus.PowerOn, read.deviceStatus)
        assertEquals(42, read.deviceBatteryLevel)
        assertEquals(PowerSource.Usb, read.devicePowerSource)
        assertEquals("127.0.0.2", read.ip)
        assertEquals("135790", read.deviceSetting.pin)

        // Deleting the display must also remove its DeviceSettingEntity row, which the raw query
        // below looks up by deviceId.
        assertEquals(UiState.SuccessState(true), devices.deleteDevice("device_2"))
        assertTrue((devices.getDevices() as UiState.SuccessState).data.isEmpty())
        assertEquals(null, db.rawText("SELECT id FROM DeviceSettingEntity WHERE deviceId = ?", "device_2"))
        // Without a row the reads are errors, not a throw; the list flows start with loading.
        assertEquals(UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND), devices.getDeviceSetting("device_2"))
        // getDevice and getDeviceDetailFlow are flows, so only their first value is compared.
        assertEquals(UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND), devices.getDevice("device_2").first())
        assertEquals(UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND), devices.getDeviceDetailFlow("device_2").first())
        assertEquals(UiState.LoadingState<Any>(true), devices.getDeviceInfos().first())
    }

    @Test
    fun debugLogIsKeptAndCleared() = runBlocking {
        val log = DebugLogRepositoryImpl(db.debugLogDao())
        // One entry has a tag and the other a null tag, so both a set tag and a missing one are
        // stored and read back.
        log.addLog(LogEntry(type = 4, tag = "MDC", message = "connected"))
        log.addLog(LogEntry(type = 6, tag = null, message = "timeout"))

        val kept = (log.getLogs() as UiState.SuccessState).data
        // Messages are sorted before the comparison, so the test does not depend on the order
        // getLogs returns.
        assertEquals(listOf("connected", "timeout"), kept.mapNotNull { it.message }.sorted())
        assertEquals(setOf("MDC", null), kept.map { it.tag }.toSet())

        assertEquals(UiState.SuccessState(true), log.deleteLogs())
        assertTrue((log.getLogs() as UiState.SuccessState).data.isEmpty())
    }

    private fun sampleDevice(id: String, serial: String, pin: String): DeviceInfoDetail {
        val setting = DeviceSetting.createDefault().copy(
            deviceId = id,
            pin = pin,
            deviceOrientation = Orientation.Portrait,
            backgroundColor = BackgroundColor.Black,
            networkSSID = "office"
        )
        // The player is switched to USB with its own UsbPlayer, and the mobile CMS player is
        // cleared to null.
        val player = ContentPlayerDetail.createDefault().copy(
            deviceId = id,
            contentPlayer = InputSource.USB,
            usbPlayer = UsbPlayer.createDefault().copy(contentInterval = 900L),
            mobileCMSPlayer = null
        )
        return DeviceInfoDetail.createDefault().copy(
            id = id,
            deviceName = "Lobby display",
            ip = "127.0.0.1",
            serialNumber = serial,
            deviceStatus = DeviceStatus.PowerOff,
            deviceSetting = setting,
            contentPlayerDetail = player
        )
    }
}
