package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor

import com.samsung.android.ePaper.ui.feature.myContent.storedContents
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.device.Orientation
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock

/** The canvas job: from My content, a new landscape canvas gets a theme colour and a text and is saved to the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CanvasEditorTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun awaitText(text: String) =
        compose.waitUntil(30_000) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(400))
            compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        awaitText(text)
        compose.waitForIdle()
        compose.onNodeWithText(text).performClick()
    }

    /** My content → Canvas → add → landscape: the editor opens on "Canvas 1". */
    private fun openNewLandscapeCanvas() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNode(hasText("Canvas") and hasClickAction()).performClick()
        tap("Add item: Canvas")
        tap("Landscape")
        awaitText("Canvas 1")
        compose.waitForIdle()
    }

    private fun save() {
        compose.waitUntil(30_000) { runCatching { compose.onNodeWithText("Save").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(30_000) { storedContents(ContentType.CanvasContent).isNotEmpty() }
    }

    @Test
    fun landscapeCanvasWithThemeColourIsSaved() {
        openNewLandscapeCanvas()
        compose.onNodeWithContentDescription("Theme").performClick()
        // The theme page's colour dots (white, black, red, ...) carry neither text nor description.
        val dot = hasClickAction() and SemanticsMatcher("bare") { it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null }
        compose.onAllNodes(dot and hasAnySibling(dot))[2].performClick()
        save()

        val saved = storedContents(ContentType.CanvasContent).single()
        assertEquals("Canvas 1", saved.contentName)
        val canvas = saved.canvasContent!!
        assertEquals(Orientation.Landscape, canvas.orientation)
        assertEquals(android.graphics.Color.RED, canvas.bgColor)
        assertTrue(File(canvas.thumbnail).length() > 0)
    }

    /** Adding a text opens the text editor (a dialog); the editor must settle so the text can be typed, kept and saved. */
    @Test
    fun addedTextIsSavedWithTheCanvas() {
        openNewLandscapeCanvas()
        compose.onNodeWithContentDescription("Text").performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        tap("Add text")
        compose.onNode(hasSetTextAction()).performTextReplacement("Hello")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithText("Done").performClick()
        awaitText("Hello")
        save()

        assertEquals(listOf("Hello"), storedContents(ContentType.CanvasContent).single().canvasContent!!.texts.map { it.text })
    }
}
