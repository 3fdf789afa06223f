package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor

import com.samsung.android.ePaper.ui.feature.myContent.storedContents
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.content.model.CanvasText
import app.content.model.ContentInfo
import app.device.Orientation
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.common.awaitText
import com.samsung.android.ePaper.ui.common.tap
import com.samsung.android.ePaper.ui.feature.myContent.PostContentSteps
import com.samsung.android.ePaper.ui.feature.myContent.canvasItem
import com.samsung.android.ePaper.ui.feature.myContent.seedContent
import java.io.File
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The canvas job: from My content, a canvas gets a theme colour, texts and images, moved and edited, renamed, saved to the database, deleted or posted to the display. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CanvasEditorTest : PostContentSteps() {
    // The theme page's colour dots (white, black, red, ...) carry neither text nor description.
    private val dot = hasClickAction() and SemanticsMatcher("bare") { it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null }

    /** My content → Canvas → add → landscape: the editor opens on "Canvas 1". */
    private fun openNewLandscapeCanvas(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { newLandscapeCanvas() }

    private fun newLandscapeCanvas() {
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNode(hasText("Canvas") and hasClickAction()).performClick()
        compose.tap("Add item: Canvas")
        compose.tap("Landscape")
        compose.awaitText("Canvas 1")
        settle()
    }

    /** My content → Canvas → the stored canvas [name]: the editor opens on it. */
    private fun openStoredCanvas(name: String) {
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNode(hasText("Canvas") and hasClickAction()).performClick()
        compose.tap(name)
        compose.awaitText("Post content")
        settle()
    }

    /** Taps the top bar's overflow icon (no text; it sits beside "Post content"), then the menu item [item]. */
    private fun menu(item: String) {
        val noText = SemanticsMatcher("no text") { it.config.getOrNull(SemanticsProperties.Text) == null }
        compose.waitForIdle()
        compose.onAllNodes(hasClickAction() and noText and hasAnySibling(hasText("Post content"))).onLast().performClick()
        compose.tap(item)
    }

    /** The editor reports its canvas size 100 ms after layout (debounced); items added or loaded take that size. */
    private fun settle() {
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(200)
        compose.waitForIdle()
    }

    /** Text tab → Add text → [text] typed in the text editor → Done. */
    private fun addText(text: String) {
        compose.onNodeWithContentDescription("Text").performClick()
        compose.tap("Add text")
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        compose.tap("Done")
        compose.awaitText(text)
    }

    /** The menu's Save (and exit), then wait until the stored canvas is one that [saved] accepts and the editor has closed. */
    private fun save(saved: (ContentInfo) -> Boolean = { true }): ContentInfo {
        menu("Save")
        // The editor closes once the canvas is stored (the node lookups let the app's main thread run the save meanwhile).
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Post content")).fetchSemanticsNodes().isEmpty() }
        compose.waitUntil(30_000) { storedContents(ContentType.CanvasContent).any(saved) }
        return storedContents(ContentType.CanvasContent).single()
    }

    /**
     * On screen, the canvas is the red of its background and what is drawn on it (text, border, handles) is not red:
     * the centre of that drawing and the canvas width (px), or null while either is not drawn yet.
     */
    private fun markOnRedCanvas(scenario: ActivityScenario<MainActivity>): Pair<Offset, Int>? {
        var found: Pair<Offset, Int>? = null
        scenario.onActivity {
            val view = it.window.decorView
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { b -> view.draw(Canvas(b)) }
            val w = shot.width
            val px = IntArray(w * shot.height).also { p -> shot.getPixels(p, 0, w, 0, 0, w, shot.height) }
            val red = px.indices.filter { i -> px[i] == android.graphics.Color.RED }
            if (red.isEmpty()) return@onActivity
            val xs = red.minOf { i -> i % w }..red.maxOf { i -> i % w }
            val mark = (red.minOf { i -> i / w }..red.maxOf { i -> i / w }).flatMap { y -> xs.map { x -> y * w + x } }.filter { i -> px[i] != android.graphics.Color.RED }
            if (mark.isNotEmpty()) found = Offset((mark.minOf { i -> i % w } + mark.maxOf { i -> i % w }) / 2f, (mark.minOf { i -> i / w } + mark.maxOf { i -> i / w }) / 2f) to xs.count()
        }
        return found
    }

    @Test
    fun landscapeCanvasWithThemeColourIsSaved() {
        openNewLandscapeCanvas()
        compose.onNodeWithContentDescription("Theme").performClick()
        compose.onAllNodes(dot and hasAnySibling(dot))[2].performClick()
        val saved = save()

        assertEquals("Canvas 1", saved.contentName)
        val canvas = saved.canvasContent!!
        assertEquals(Orientation.Landscape, canvas.orientation)
        assertEquals(android.graphics.Color.RED, canvas.bgColor)
        assertTrue(File(canvas.thumbnail).length() > 0)
    }

    /** Image tab → Add image: the picker answers with a photo, the free crop is confirmed, the image is saved with the canvas. */
    @Test
    fun addedImageIsSavedWithTheCanvas() {
        val photo = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val scenario = openNewLandscapeCanvas()
        compose.onNodeWithContentDescription("Image").performClick()
        compose.tap("Add image")
        var picker: Intent? = null
        compose.waitUntil(30_000) {
            // The first requests may be the tabs' permission requests; the picker comes after them.
            scenario.onActivity { picker = shadowOf(it).nextStartedActivityForResult?.intent?.takeIf { i -> !i.action.orEmpty().endsWith("REQUEST_PERMISSIONS") } }
            picker != null
        }
        scenario.onActivity { shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo))) }
        compose.tap("Done")
        compose.awaitText("CHILD_", substring = true)

        val image = save().canvasContent!!.images.single()
        assertTrue(image.filePath, File(image.filePath).length() > 0)
    }

    /**
     * Adding a text opens the text editor (a dialog); the editor must settle so the text can be typed, kept and saved.
     * Dragged, the text is saved at its new place; the canvas reopened from My content shows it there.
     */
    @Test
    fun draggedTextIsSavedAtItsNewPlaceAndReopenedThere() {
        val scenario = openNewLandscapeCanvas()
        compose.onNodeWithContentDescription("Theme").performClick()
        compose.onAllNodes(dot and hasAnySibling(dot))[2].performClick()
        addText("Hello")
        compose.waitForIdle()
        var mark: Pair<Offset, Int>? = null
        compose.waitUntil(30_000) { mark = markOnRedCanvas(scenario); mark != null }
        val (centre, width) = mark!!
        val root = compose.onRoot().fetchSemanticsNode().positionInWindow
        compose.onRoot().performTouchInput {
            down(centre - root)
            repeat(10) { moveBy(Offset(width / 40f, 0f)) }
            up()
        }

        // New, the text spans the canvas width from its left edge; moved a quarter width (640 of 2560) to the right.
        val moved = markOnRedCanvas(scenario)!!.first
        val saved = save().canvasContent!!.texts.single()
        assertTrue("x ${saved.positionX}", saved.positionX > 500)

        compose.tap("Canvas 1")
        compose.awaitText("Post content")
        settle()
        val reopened = markOnRedCanvas(scenario)!!.first
        assertEquals(moved.x, reopened.x, 3f)
        assertEquals(moved.y, reopened.y, 3f)
    }

    /** A stored canvas's text, tapped in the text list, is edited in the text editor and saved over the old one. */
    @Test
    fun editedTextOfAStoredCanvasIsSaved() {
        val stored = canvasItem("ci_txt", "Poster")
        seedContent(stored.copy(canvasContent = stored.canvasContent!!.copy(width = 2560, height = 1440, texts = persistentListOf(
            CanvasText.createDefault().copy(text = "Old", positionX = 1100f, positionY = 600f, width = 300f, height = 100f)))))
        openStoredCanvas("Poster")
        compose.tap("Old")
        compose.onNode(hasSetTextAction()).performTextReplacement("New")
        compose.tap("Done")

        val saved = save { it.canvasContent!!.texts.map { t -> t.text } == listOf("New") }
        assertEquals("ci_txt", saved.id)
    }

    /** Rename → a new name → the dialog's OK: the canvas is saved under the new name. */
    @Test
    fun renamedCanvasIsSavedUnderItsNewName() {
        openNewLandscapeCanvas()
        menu("Rename")
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("Shop window")
        // The dialog's OK button is labelled with the Image content type's title.
        compose.onNode(hasText("Image") and hasAnyAncestor(isDialog())).performClick()
        compose.awaitText("Shop window")

        assertEquals("Shop window", save().contentName)
    }

    /** Delete on a stored canvas, confirmed: it leaves the database and the editor closes onto My content. */
    @Test
    fun deletedCanvasLeavesMyContent() {
        seedContent(canvasItem("ci_del", "Old poster"))
        openStoredCanvas("Old poster")
        menu("Delete")
        compose.awaitText("Delete this content")
        compose.waitForIdle()
        // Cancel and confirm are both labelled "Delete content"; confirm comes last.
        compose.onAllNodes(hasText("Delete content") and hasAnyAncestor(isDialog())).onLast().performClick()

        compose.waitUntil(30_000) { storedContents(ContentType.CanvasContent).isEmpty() }
        compose.awaitText("Add item: Canvas")
        compose.onNodeWithText("Old poster").assertDoesNotExist()
    }

    /** Post content on a new canvas: it is saved, the select-device page opens, and the display fetches the canvas and its image. */
    @Test
    fun newCanvasPostedFromItsEditorReachesTheDisplay() {
        startWithDisplayAndImage()
        compose.awaitText("Lobby display")
        newLandscapeCanvas()
        addText("Hello")
        compose.tap("Post content")
        postToTheChosenDisplay()
        assertPosted(storedContents(ContentType.CanvasContent).single().id, "Canvas 1", ContentType.CanvasContent)
    }
}
