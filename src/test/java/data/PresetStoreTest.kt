/*
 * Runs one preset through its full life on a fresh in-memory database. The preset is saved with
 * its device setting and content player, read back, changed and read again through the flow reads,
 * then deleted. The setting and the player carry a presetSettingId that points at the preset. The
 * raw queries at the end look rows up by that id to check that deleting the preset also removes
 * them.
 */
package data

import android.app.Application
import app.device.InputSource
import app.device.Orientation
import app.device.options.ContentPlayerDetail
import app.device.options.UsbPlayer
import app.preset.PresetDetail
import com.samsung.android.ePaper.data.local.EPaperDatabase
import com.samsung.android.ePaper.data.repository.preset_setting.PresetSettingRepositoryImpl
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.UiState

/** A preset (name, device setting, content player) created, changed and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PresetStoreTest {
    private lateinit var db: EPaperDatabase

    @Before
    fun setUp() {
        db = openTestDatabase()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun presetIsCreatedChangedAndDeleted() = runBlocking {
        val presets = PresetSettingRepositoryImpl(db.presetSettingDao())
        // The setting and the player get ids of their own and point back at preset_1 through
        // presetSettingId.
        val preset = PresetDetail(
            id = "preset_1",
            presetName = "Shop window",
            deviceSetting = DeviceSetting.createDefault().copy(
                id = "preset_setting_1", presetSettingId = "preset_1", pin = "246810",
                deviceOrientation = Orientation.Landscape
            ),
            contentPlayerDetail = ContentPlayerDetail.createDefault().copy(
                id = "preset_player_1", presetSettingId = "preset_1"
            )
        )
        // Saving the preset writes its name, setting and player in one call.
        assertEquals(UiState.SuccessState(true), presets.addPresetSettingWithDeviceSettingAndContentPlayer(preset))
        assertEquals(UiState.SuccessState(1), presets.getPresetSettingCount())

        val read = (presets.getPresetSettingDetail("preset_1") as UiState.SuccessState).data
        assertEquals("Shop window", read.presetName)
        assertEquals("246810", read.deviceSetting.pin)
        assertEquals(Orientation.Landscape, read.deviceSetting.deviceOrientation)
        // Apart from its ids, the player was left at its createDefault values, and it reads back
        // as MobileCMS.
        assertEquals(InputSource.MobileCMS, read.contentPlayerDetail.contentPlayer)

        // Rename, turn it portrait and switch it to the USB player.
        val changed = read.copy(
            presetName = "Shop window (night)",
            deviceSetting = read.deviceSetting.copy(deviceOrientation = Orientation.Portrait),
            contentPlayerDetail = read.contentPlayerDetail.copy(
                contentPlayer = InputSource.USB,
                usbPlayer = UsbPlayer.createDefault().copy(isAutoSlideShow = true, contentInterval = 60L)
            )
        )
        // One update call rewrites the name, the setting and the player together; each part is
        // checked separately below.
        assertEquals(UiState.SuccessState(true), presets.updatePresetSettingDetail(changed))
        // first() on the detail flow gives the stored state at once, without waiting for later
        // emissions.
        val again = (presets.getPresetSettingDetailFlow("preset_1").first() as UiState.SuccessState).data
        assertEquals("Shop window (night)", again.presetName)
        assertEquals(Orientation.Portrait, again.deviceSetting.deviceOrientation)
        assertEquals(InputSource.USB, again.contentPlayerDetail.contentPlayer)
        assertEquals(60L, again.contentPlayerDetail.usbPlayer!!.contentInterval)
        // The list flow may emit LoadingState first, so the first value that is not loading is
        // taken.
        val list = presets.getPresetSettingList().first { it !is UiState.LoadingState } as UiState.SuccessState
        assertEquals(listOf("Shop window (night)"), list.data.map { it.presetName })

        assertEquals(UiState.SuccessState(true), presets.deletePresetSetting("preset_1"))
        // Once the only preset is gone, getPresetSettings must succeed with an empty list rather
        // than give an error.
        assertTrue((presets.getPresetSettings() as UiState.SuccessState).data.isEmpty())
        // Its setting and player rows go with it.
        assertNull(db.rawText("SELECT id FROM DeviceSettingEntity WHERE presetSettingId = ?", "preset_1"))
        assertNull(db.rawText("SELECT id FROM ContentPlayerEntity WHERE presetSettingId = ?", "preset_1"))
    }
}
