package com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.ePaper.MainApplication
import com.samsung.base.data.datastore.DataStoreManager
import command.MdcCommandType
import devicepin.DeviceChangePinRepository
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.SettingsScreenTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ChangePinTest : SettingsScreenTest() {

    private val store by lazy { DataStoreManager(ApplicationProvider.getApplicationContext()) }

    /** The wrong-PIN count and lock-out time live in the one DataStore of the process: start without them. */
    @Before
    fun clearWrongPins() = runBlocking {
        store.removeSetting(DeviceChangePinRepository.wrongPinCount)
        store.removeSetting(DeviceChangePinRepository.wrongPinTime)
    }

    private fun openChangePin() {
        openDetail()
        tap("Second tab")
        tap("Change PIN")
        compose.waitUntil(30_000) { currentRoute()?.contains("ChangePinRoute") == true }
    }

    private fun confirmCurrentPin(pin: String) {
        compose.onNode(hasSetTextAction()).performTextInput(pin)
        tap("Confirm")
    }

    /** The current PIN confirmed, on to the new PIN's page. */
    private fun openSetNewPin() {
        openChangePin()
        confirmCurrentPin("000000")
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Set new PIN").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Types [pin] as the new PIN and its repeat, and taps Set new PIN. */
    private fun submitNewPin(pin: String) {
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(pin)
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(pin)
        tap("Set new PIN")
    }

    /** The current PIN confirmed, the new PIN and its repeat are sent to the display. */
    @Test
    fun newPinIsSentToTheDisplay() {
        openSetNewPin()
        submitNewPin("482913")

        compose.waitUntil(30_000) { display.pin == "482913" }
    }

    /** A new PIN shorter than 6 digits is not sent; a whole one after it is. */
    @Test
    fun shortNewPinIsNotSent() {
        openSetNewPin()
        submitNewPin("4829")
        submitNewPin("482913")

        compose.waitUntil(30_000) { display.pin == "482913" }
        assertTrue(display.received.none { it.first == MdcCommandType.MDC_COMMAND_PIN.commandId && String(it.second) == "4829" })
    }

    /** The fifth wrong current PIN locks entry and shows the countdown. */
    @Test
    fun fiveWrongPinsLockEntryWithACountdown() {
        openChangePin()
        confirmCurrentPin("111111")
        for (count in 1..4) {
            compose.waitUntil(30_000) { store.getSettingSync(DeviceChangePinRepository.wrongPinCount, 0) == count }
            compose.onNodeWithText("Confirm").performClick()
        }
        compose.waitUntil(30_000) { compose.onAllNodesWithText("PIN error: ", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        assertEquals("000000", display.pin)
    }

    /** After four wrong current PINs, the right one still leads on to the new PIN. */
    @Test
    fun rightPinAfterFourWrongOnesLeadsOn() {
        openChangePin()
        confirmCurrentPin("111111")
        for (count in 1..3) {
            compose.waitUntil(30_000) { store.getSettingSync(DeviceChangePinRepository.wrongPinCount, 0) == count }
            compose.onNodeWithText("Confirm").performClick()
        }
        compose.waitUntil(30_000) { store.getSettingSync(DeviceChangePinRepository.wrongPinCount, 0) == 4 }
        compose.onNode(hasSetTextAction()).performTextReplacement("000000")
        tap("Confirm")
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Set new PIN").fetchSemanticsNodes().isNotEmpty() }
    }
}
