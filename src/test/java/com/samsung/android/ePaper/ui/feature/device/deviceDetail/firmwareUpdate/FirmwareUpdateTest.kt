/*
 * Checks that the firmware update page's "Update" button writes 0x11 under the software update
 * command and that the page then reports the start.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate

import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.SettingsScreenTest
import command.MdcCommandType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class FirmwareUpdateTest : SettingsScreenTest() {

    /** "Update" asks the display to update itself over its network (0x11); the page says it started. */
    @Test
    fun updateStartsTheDisplaysNetworkUpdate() {
        openSettings()
        tap("Firmware update")
        waitForRoute("FirmwareUpdateRoute")
        tap("Update")
        // The bytes are compared as a List, because ByteArray equality is by identity.
        compose.waitUntil(30_000) { display.settings[MdcCommandType.MDC_COMMAND_SOFTWARE_UPDATE]?.toList() == listOf<Byte>(0x11) }
        waitForText("The display has started its update.")
    }
}
