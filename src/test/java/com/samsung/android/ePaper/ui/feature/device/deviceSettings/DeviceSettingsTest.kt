/*
 * Walks the device settings page once against the display: it renames it, empties its storage,
 * reads the contact and resets all, each checked by what the display received or now holds.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import com.samsung.android.ePaper.MainApplication
import command.MdcCommandType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DeviceSettingsTest : SettingsScreenTest() {

    /**
     * True once any received command carries the type's id, whatever its payload.
     */
    private fun received(type: MdcCommandType) = display.received.any { it.first == type.commandId }

    /** Rename the display, see its software version, empty its storage, read its contact, reset all. */
    @Test
    fun renameVersionEmptyStorageContactAndResetAll() {
        openSettings()
        // Waiting for the version text means the page has read the display's answers before the
        // first tap.
        waitForText("T-EPD-STANDIN-1.0")

        tap("Device name", substring = true)
        compose.onNode(hasSetTextAction()).performTextReplacement("Hall display")
        tap("Save")
        // The display keeps the name as bytes, so they are decoded before comparing.
        compose.waitUntil(30_000) { display.settings[MdcCommandType.MDC_COMMAND_DEVICE_NAME]?.let { String(it) } == "Hall display" }
        waitForText("Hall display")

        tap("Empty storage warning")
        tap("Delete")
        compose.waitUntil(30_000) { received(MdcCommandType.MDC_COMMAND_EMPTY_STORAGE) }

        tap("Contact samsung")
        waitForText("Name: Stand-in support")
        tap("Cancel")

        tap("Device reset all")
        tap("Reset all action")
        // Only the command's arrival is checked here, as with empty storage.
        compose.waitUntil(30_000) { received(MdcCommandType.MDC_COMMAND_RESET) }
    }
}
