/*
 * One test seeds three items and starts a new playlist from the Playlist tab. It picks two items
 * as starting content, then uses the editor's Add to check what the selector offers. The rule
 * orders make AppServerRule the outer rule, so the server is up before the compose rule applies
 * and outlasts it.
 */
package com.samsung.android.ePaper.ui.feature.myContent

import com.samsung.android.ePaper.ui.common.awaitText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Starting content for a new playlist, then "add more" from its editor, which leaves out what the playlist holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SelectContentTest {
    /**
     * Order 0 is applied first and wraps the compose rule.
     */
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun newPlaylistStartsWithTheChosenContentAndAddMoreOffersTheRest() {
        // The mix of image and canvas items shows that the selection list offers content of both
        // types.
        seedContent(imageItem("ci_a", "Alpha"), canvasItem("ci_b", "Bravo"), imageItem("ci_c", "Charlie"))
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNode(hasText("Playlist") and hasClickAction()).performClick()
        compose.awaitText("Add item: Playlist")
        compose.onNodeWithText("Add item: Playlist").performClick()

        // Waiting for Charlie makes sure the selection list is drawn before Alpha and Bravo are
        // tapped.
        compose.awaitText("Charlie")
        compose.onNodeWithText("Alpha").performClick()
        compose.onNodeWithText("Bravo").performClick()
        compose.onNodeWithText("Next").performClick()

        // The playlist editor holds the two; its "Add" offers only the third.
        compose.awaitText("Add")
        // In the editor, Add opens the same selection list, this time for adding to the existing
        // playlist.
        compose.onNodeWithText("Add").performClick()
        compose.awaitText("Charlie")
        // Charlie is shown, so the list has loaded. The absence of Alpha and Bravo therefore means
        // they were left out, not that they have yet to be drawn.
        compose.onNodeWithText("Alpha").assertDoesNotExist()
        compose.onNodeWithText("Bravo").assertDoesNotExist()
    }
}
