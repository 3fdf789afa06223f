package com.samsung.android.ePaper.ui.feature.myContent

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.common.awaitText
import com.samsung.android.ePaper.ui.common.tap
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** Content posted from its editor, opened on the My content tab: the display fetches it and its row shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PostFromEditorTest : PostContentSteps() {
    @Test
    fun postFromTheImageEditorReachesTheDisplay() {
        startWithDisplayAndImage()
        compose.awaitText("Lobby display")
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.tap("Image")
        compose.tap("Beach photo")
        // The editor's overflow menu (the icon beside "Done"), then its post item.
        val menu = hasClickAction() and hasAnySibling(hasText("Done"))
        compose.waitUntil(30_000) { compose.onAllNodes(menu).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onAllNodes(menu).onLast().performClick()
        compose.tap("Edit content")
        // The one display that can take content comes chosen.
        val post = hasText("Select device") and hasClickAction() and isEnabled()
        compose.waitUntil(30_000) { compose.onAllNodes(post).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onAllNodes(post).onLast().performClick()

        compose.waitUntil(30_000) { display.contentUrls.isNotEmpty() }
        compose.waitUntil(40_000) { display.downloads.keys.any { "/image?" in it } }
        display.awaitDownloads()
        val url = display.contentUrls.single()
        assertTrue(url, "/content?id=ci_img&content_type=ImageContent" in url)
        compose.waitUntil(30_000) { deviceDetail().deviceContentInfo.contentId == "ci_img" }
        assertEquals("Beach photo", deviceDetail().deviceContentInfo.contentName)
    }
}
