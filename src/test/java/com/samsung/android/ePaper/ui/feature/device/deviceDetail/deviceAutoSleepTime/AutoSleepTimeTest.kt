package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.SettingsScreenTest
import com.samsung.base.data.datastore.DataStoreManager
import command.MdcCommandType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AutoSleepTimeTest : SettingsScreenTest() {

    /** A sleep time chosen (after its notice) is sent to the display; the notice is kept in DataStore. */
    @Test
    fun chosenSleepTimeIsSentAndItsNoticeKept() {
        // The display holds the row's 20 minutes (0x08), which the page reads on opening and which has no notice.
        display.settings[MdcCommandType.MDC_COMMAND_SLEEP_TIME] = byteArrayOf(8)
        openDetail()
        detailIntent(DeviceDetailIntent.OnChangeAutoSleepTime)
        compose.waitUntil(30_000) { currentRoute()?.contains("EditAutoSleepTimeRoute") == true }

        compose.onNodeWithText("Sleep time minutes: 30").performClick()
        compose.onNodeWithText("OK").performClick()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

        // 0x09: 30 minutes
        compose.waitUntil(30_000) { display.settings[MdcCommandType.MDC_COMMAND_SLEEP_TIME]?.toList() == listOf<Byte>(9) }
        val store = DataStoreManager(ApplicationProvider.getApplicationContext())
        assertEquals(1, store.getSettingSync(AutoSleepFteKeys.fteKeyFactory(DEVICE_ID), 0))
    }
}
