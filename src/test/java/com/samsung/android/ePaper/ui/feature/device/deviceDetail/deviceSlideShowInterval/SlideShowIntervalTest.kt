/*
 * Opens the slide show interval picker from the device detail through SettingsScreenTest's
 * helpers, picks a value, and checks that the detail sends it to the display after navigating
 * back.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.SettingsScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SlideShowIntervalTest : SettingsScreenTest() {

    /** The interval chosen on the picker comes back to the detail, which sends it to the display. */
    @Test
    fun chosenIntervalComesBackToTheDetailAndIsSent() {
        openDetail()
        // The intent goes straight to the detail's handling instead of a tap, then the route poll
        // confirms the picker opened.
        detailIntent(DeviceDetailIntent.OnSlideShowIntervalClick)
        compose.waitUntil(30_000) { currentRoute()?.contains("DeviceSlideShowIntervalRoute") == true }

        compose.onNodeWithText("8 h").performClick()
        // The pick only reaches the display once the back press has returned to the detail.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

        // "8 h" is expected to arrive as Pair(8, 0).
        compose.waitUntil(30_000) { display.slideShowInterval == Pair(8, 0) }
        assertEquals(true, currentRoute()?.contains("DeviceDetailRoute"))
    }
}
