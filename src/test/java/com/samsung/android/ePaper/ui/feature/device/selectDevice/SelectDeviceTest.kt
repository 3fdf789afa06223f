package com.samsung.android.ePaper.ui.feature.device.selectDevice

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.SettingsScreenTest
import com.samsung.android.ePaper.ui.feature.myContent.imageItem
import com.samsung.android.ePaper.ui.feature.myContent.seedContent
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SelectDeviceTest : SettingsScreenTest() {

    /**
     * The display's content opened from its detail (the device list stays below, holding the
     * displays' MDC channels), posted from its editor to the display chosen on the select-device screen.
     */
    @Test
    fun contentIsPostedToTheChosenDisplay() {
        seedContent(imageItem("ci_img", "Beach photo"))
        openDetail(seed = {
            copy(deviceContentInfo = deviceContentInfo.copy(contentId = "ci_img", contentName = "Beach photo", contentType = ContentType.ImageContent))
        })
        tap("Beach photo")
        waitForRoute("ImageEditorRoute")
        // The editor's overflow menu (the icon beside "Done"), then its post item.
        compose.waitForIdle()
        waitFor { compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Done"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Done"))).onLast().performClick()
        tap("Edit content")
        waitForRoute("SelectDeviceRoute")

        // A single display that can take content comes chosen; tapping it twice leaves it chosen.
        tap(DISPLAY_NAME)
        tap(DISPLAY_NAME)
        val post = hasText("Select device") and hasClickAction() and isEnabled()
        waitFor { compose.onAllNodes(post).fetchSemanticsNodes().isNotEmpty() }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onAllNodes(post).onLast().performClick()
        waitFor { display.contentUrls.any { "id=ci_img&content_type=ImageContent" in it } }
        waitForRoute("DeviceDetailRoute")
    }
}
