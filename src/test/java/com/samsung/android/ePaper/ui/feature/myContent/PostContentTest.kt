package com.samsung.android.ePaper.ui.feature.myContent

import androidx.compose.ui.test.hasText
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.common.awaitText
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Content posted to a display from the Devices tab: the stand-in display fetches it from the app's server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PostContentTest : PostContentSteps() {
    @Test
    fun postFromTheDevicesTabIsFetchedByTheDisplayAndShownInTheList() {
        startWithDisplayAndImage()
        postBeachPhoto()

        val url = display.contentUrls.single()
        assertTrue(url, url.startsWith("http://127.0.0.1:6868/content?id=ci_img&content_type=ImageContent"))
        assertTrue(String(display.downloads.getValue(url)).contains("Beach photo"))
        assertArrayEquals(png, display.downloads.filterKeys { "/image?" in it }.values.single())
        // Back on the list, whose row now holds the posted content.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Post to device")).fetchSemanticsNodes().isEmpty() }
        compose.awaitText("Lobby display")
        assertEquals("ci_img", deviceDetail().deviceContentInfo.contentId)
    }
}
