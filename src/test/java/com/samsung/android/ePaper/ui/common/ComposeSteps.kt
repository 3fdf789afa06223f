package com.samsung.android.ePaper.ui.common

import android.app.Application
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import app.di2.DatabaseModule
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowSystemClock

/** The steps the job tests share: waiting for a text, a user's tap, displays stored before the app starts. */

/** Waits (30 s) until a node shows [text], whole or, with [substring], as a part. */
fun ComposeTestRule.awaitText(text: String, substring: Boolean = false) =
    waitUntil(30_000) { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

/**
 * A user's tap on the first node showing [text]: a second after the last tap (the app's click guard,
 * MultipleEventsCutter, drops taps within 300 ms), once the node shows, scrolled to and into view when needed.
 */
fun ComposeTestRule.tap(text: String) {
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    waitUntil(30_000) {
        onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() ||
            runCatching { onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text)) }.isSuccess
    }
    // A node composed below the fold of a scrolling page is scrolled into view first.
    onAllNodes(hasText(text)).onFirst().apply { runCatching { performScrollTo() } }.performClick()
    waitForIdle()
}

/** Stores [devices] with their settings and content player in the app's database, as setup leaves them. */
fun storeDisplays(vararg devices: DeviceInfoDetail) =
    DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext<Application>()).run {
        runBlocking { devices.forEach { DeviceRepositoryImpl(deviceDao()).addDeviceWithSettingAndContentPlayer(it) } }
        close()
    }
