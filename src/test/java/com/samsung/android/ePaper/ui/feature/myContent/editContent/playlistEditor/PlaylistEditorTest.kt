/*
 * Drives the playlist editor under Robolectric from the My content tab. The first test seeds three
 * images and selects all of them. It moves Sea below Hill, removes Hill, sets an eight-hour
 * interval and saves, then checks the name, interval and child order in storage. The second test
 * renames a seeded playlist through its title, saves, reopens it and deletes it through the top
 * bar and a confirm dialog. Steps wait on screen text or node counts, because the UI updates
 * asynchronously.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor

import com.samsung.android.ePaper.ui.feature.myContent.storedContents
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.common.awaitText
import com.samsung.android.ePaper.ui.common.tap
import com.samsung.android.ePaper.ui.feature.myContent.imageItem
import com.samsung.android.ePaper.ui.feature.myContent.playlistItem
import com.samsung.android.ePaper.ui.feature.myContent.seedContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The playlist job: from My content, pick contents, reorder, remove, set the interval, save to the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w411dp-h891dp")
class PlaylistEditorTest {
    /**
     * A lower order wraps outside, so the server is up before the Compose rule and outlives it.
     */
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()



    // The row's own icons (delete, then check) carry no text; the row around them does.
    private val noText = SemanticsMatcher("no text") { it.config.getOrNull(SemanticsProperties.Text) == null }

    @Test
    fun pickReorderRemoveSetIntervalAndSave() {
        // The three images get ids p1, p2 and p3; the final assertion tracks them by id.
        seedContent(imageItem("p1", "Sea"), imageItem("p2", "Hill"), imageItem("p3", "Lake"))
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNode(hasText("Playlist") and hasClickAction()).performClick()
        compose.tap("Add item: Playlist")
        compose.awaitText("Lake")
        // Tapping in this order selects all three, so the playlist starts as Sea, Hill, Lake.
        listOf("Sea", "Hill", "Lake").forEach { compose.tap(it) }
        compose.tap("Next")

        compose.awaitText("Playlist interval")
        // There is one arrow per row, so a count of three confirms all picks are listed before the
        // first arrow is clicked.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("\u2193").fetchSemanticsNodes().size == 3 }
        compose.onAllNodesWithText("\u2193").onFirst().performClick()   // Sea <-> Hill
        // After the swap the order is Hill, Sea, Lake, so the first textless clickable icon is the
        // one in Hill's row.
        compose.onAllNodes(hasContentDescription("") and hasClickAction() and noText)[0].performClick()   // Hill's delete icon
        // Two arrows left means one row is gone, leaving Sea and Lake (p1, p3).
        compose.waitUntil(30_000) { compose.onAllNodesWithText("\u2193").fetchSemanticsNodes().size == 2 }
        compose.tap("Playlist interval")
        compose.tap("8 hours")
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        // The back press goes through the activity's dispatcher to close the interval choice; the
        // editor is then awaited again with the new value shown.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.awaitText("Playlist interval")
        compose.awaitText("8 Hours ")
        compose.tap("Save")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Playlist interval")).fetchSemanticsNodes().isEmpty() }

        val saved = storedContents(ContentType.PlaylistContent).single()
        assertEquals("Playlist 1", saved.contentName)
        // Eight hours is stored as 480, that is 8 x 60 minutes.
        assertEquals(480L, saved.playlistContent!!.interval)
        // The refs are taken in sortedChildRefs order: only Sea (p1), then Lake (p3), remain once
        // Hill is removed.
        assertEquals(listOf("p1", "p3"), saved.playlistContent!!.sortedChildRefs().values.map { it.contentInfoId })
    }

    @Test
    fun renameSaveThenDeleteStoredPlaylist() {
        seedContent(imageItem("q1", "Sea"), playlistItem("pl", "Trip", "q1"))
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNode(hasText("Playlist") and hasClickAction()).performClick()
        compose.tap("Trip")
        compose.awaitText("Playlist interval")
        // Waiting for the child's name makes sure the playlist's items have loaded before the
        // title is tapped.
        compose.awaitText("Sea")
        compose.waitForIdle()
        compose.tap("Trip")   // the title opens the rename dialog
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("Journey")
        compose.tap("Done")
        compose.awaitText("Journey")
        // The rename alone makes the playlist savable; the editor closing is then awaited before
        // storage is read.
        compose.tap("Save")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Playlist interval")).fetchSemanticsNodes().isEmpty() }
        assertEquals("Journey", storedContents(ContentType.PlaylistContent).single().contentName)

        compose.waitForIdle()
        compose.tap("Journey")
        compose.awaitText("Playlist interval")
        compose.waitForIdle()
        // Delete appears both in the top bar and in the dialog; requiring a Save sibling picks the
        // top bar's button.
        compose.onNode(hasText("Delete") and hasAnySibling(hasText("Save"))).performClick()
        compose.awaitText("Cancel")
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        // The dialog's Delete is the confirm; the dialog-ancestor check separates it from the top
        // bar's button.
        compose.onNode(hasText("Delete") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Journey")).fetchSemanticsNodes().isEmpty() }
        assertTrue(storedContents(ContentType.PlaylistContent).isEmpty())
    }
}
