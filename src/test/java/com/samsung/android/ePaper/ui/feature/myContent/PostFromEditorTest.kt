/*
 * Two tests open an editor from the My content tab and post its content. Each test first prepares
 * data and the app through startWithDisplayAndImage and, in the playlist case, seedContent. It
 * then moves through the tabs by visible text, opens the post flow and hands over to
 * postToTheChosenDisplay. assertPosted then checks the posted id, name and ContentType. Every
 * helper used here, and the png bytes and app, comes from PostContentSteps.
 */
package com.samsung.android.ePaper.ui.feature.myContent

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.common.awaitText
import com.samsung.android.ePaper.ui.common.tap
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** Content posted from its editor, opened on the My content tab: the display fetches it and its row names it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PostFromEditorTest : PostContentSteps() {
    /**
     * "Beach photo" with id ci_img is content that startWithDisplayAndImage sets up. In the image
     * editor, the post flow is reached through the overflow menu's "Edit content".
     */
    @Test
    fun postFromTheImageEditorReachesTheDisplay() {
        startWithDisplayAndImage()
        compose.awaitText("Lobby display")
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.tap("Image")
        compose.tap("Beach photo")
        // The editor's overflow menu (the icon beside "Done"), then its post item.
        val menu = hasClickAction() and hasAnySibling(hasText("Done"))
        // This waits until a clickable node beside "Done" exists, which shows that the editor's
        // top bar has been composed.
        compose.waitUntil(30_000) { compose.onAllNodes(menu).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        // The Robolectric system clock only moves when the test moves it. Advancing it one second
        // lets work the editor scheduled on that clock run before the menu is tapped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // More than one clickable node can sit beside "Done", so onLast picks the final match, the
        // overflow icon.
        compose.onAllNodes(menu).onLast().performClick()
        compose.tap("Edit content")
        postToTheChosenDisplay()
        assertPosted("ci_img", "Beach photo", ContentType.ImageContent)
    }

    /** The playlist editor's Post saves the playlist first. */
    @Test
    fun postFromThePlaylistEditorReachesTheDisplay() {
        // The playlist's image needs a real file. The png bytes are written to the cache
        // directory, and the file's URI becomes the image item's file.
        val sea = File(app.cacheDir, "sea.png").apply { writeBytes(png) }
        // The playlist refers to its image by the id ci_sea, so both are seeded together and
        // before startWithDisplayAndImage runs.
        seedContent(
            imageItem("ci_sea", "Sea", file = android.net.Uri.fromFile(sea).toString()),
            playlistItem("ci_pl", "Morning", "ci_sea"),
        )
        startWithDisplayAndImage()
        compose.awaitText("Lobby display")
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.tap("Playlist")
        compose.tap("Morning")
        // Waiting for "Sea" shows that the editor has loaded the playlist's item before Post saves
        // the playlist.
        compose.awaitText("Sea")
        compose.waitForIdle()
        compose.tap("Post")
        postToTheChosenDisplay()
        assertPosted("ci_pl", "Morning", ContentType.PlaylistContent)
    }
}
