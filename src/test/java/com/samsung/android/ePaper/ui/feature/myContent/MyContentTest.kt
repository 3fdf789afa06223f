/*
 * Seeds one image and one canvas item, launches MainActivity and checks the My content tab's type
 * filters. Poster is awaited first, the Image filter hides it, and the empty Playlist filter
 * offers an add button that opens the playlist content picker.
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

/** The My content tab: the seeded content by type, the empty state of a type, and adding new content from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MyContentTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun showsContentByTypeAndStartsNewContentFromTheEmptyState() {
        // Seeding comes before launch so the app finds these rows when it starts.
        seedContent(imageItem("ci_img", "Beach photo"), canvasItem("ci_cnv", "Poster"))
        ActivityScenario.launch(MainActivity::class.java)
        // isSelectable picks the tab, not other text with the same words.
        compose.onNode(hasText("My content") and isSelectable()).performClick()

        compose.awaitText("Poster")
        // hasClickAction picks the clickable filter rather than other nodes showing 'Image'.
        compose.onNode(hasText("Image") and hasClickAction()).performClick()
        compose.awaitText("Beach photo")
        // Poster gone shows the Image filter leaves out canvas items.
        compose.onNodeWithText("Poster").assertDoesNotExist()

        compose.onNode(hasText("Playlist") and hasClickAction()).performClick()
        compose.awaitText("Empty content")
        compose.onNodeWithText("Add item: Playlist").performClick()
        compose.awaitText("Select content for the playlist")
    }
}
