/*
 * Drives the app under Robolectric through the image editor. One path writes a red PNG into the
 * cache, launches the main activity, answers the photo picker's result with that file, picks a
 * crop ratio, saves, and reads the stored image back. The other path seeds a stored image, renames
 * it through the top bar's overflow menu, then deletes it. Each step waits on screen text, because
 * the UI updates asynchronously. Stored rows are checked through storedContents, and the saved
 * bitmap is decoded from the path in the stored image's URI.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor

import com.samsung.android.ePaper.ui.feature.myContent.storedContents
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.content.model.ContentInfo
import app.device.Orientation
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.common.awaitText
import com.samsung.android.ePaper.ui.common.tap
import com.samsung.android.ePaper.ui.feature.myContent.imageItem
import com.samsung.android.ePaper.ui.feature.myContent.seedContent
import java.io.File
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The image job: from My content, pick a photo (the picker answers with a file), crop it at 16:9, save it to the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageEditorTest {
    /**
     * JUnit applies rules with a lower order outside those with a higher order, so this server
     * rule is in place before the Compose rule starts and is torn down after it.
     */
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()


    /**
     * A getter, so the application context is looked up on each use instead of once at
     * construction.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()


    @Test
    fun pickCropLandscapeAndSave() {
        // A 320x240 source is 4:3, so a 16:9 crop of it can be at most 320x180, which is wider
        // than tall; the width check below therefore holds whatever crop size the editor picks.
        val (saved, bitmap) = pickCropAndSave(320, 240, "Landscape ratio")
        assertEquals("Image 1", saved.contentName)
        assertEquals(Orientation.Landscape, saved.orientation)
        assertTrue("16:9 crop: ${bitmap.width}x${bitmap.height}", bitmap.width > bitmap.height)
    }

    @Test
    fun freeCropOfAWidePictureIsLandscape() {
        // The free ratio is chosen without dragging the crop, so the 900x500 source is expected to
        // give a wider-than-tall bitmap and a landscape orientation.
        val (saved, bitmap) = pickCropAndSave(900, 500, "Free ratio")
        assertTrue("free crop: ${bitmap.width}x${bitmap.height}", bitmap.width > bitmap.height)
        assertEquals(Orientation.Landscape, saved.orientation)
    }

    /** Picks a [width]x[height] photo (the picker answers with a file), crops it at the ratio [ratio], saves it: the stored image and its bitmap. */
    private fun pickCropAndSave(width: Int, height: Int, ratio: String): Pair<ContentInfo, Bitmap> {
        // The source is a solid red PNG at quality 100 in the cache directory, and its file URI is
        // what the picker result hands back later; it exists before the activity launches.
        val photo = File(context.cacheDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNode(hasText("Image") and hasClickAction()).performClick()
        compose.tap("Add item: Image")

        // Holds the first started-for-result intent that is not a permission request. Each poll of
        // nextStartedActivityForResult takes one intent off Robolectric's queue, so skipped
        // permission requests are dropped rather than seen again.
        var picker: Intent? = null
        compose.waitUntil(30_000) {
            // The first requests may be the tabs' permission requests; the picker comes after them.
            scenario.onActivity { picker = shadowOf(it).nextStartedActivityForResult?.intent?.takeIf { i -> !i.action.orEmpty().endsWith("REQUEST_PERMISSIONS") } }
            picker != null
        }
        // Delivers RESULT_OK for the captured picker intent, with the photo's file URI as the
        // result data, which is how the editor receives the picked image.
        scenario.onActivity { shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo))) }
        // The ratio options appearing marks the crop screen; waitForIdle lets it settle before the
        // ratio is clicked by its content description.
        compose.awaitText("16:9")
        compose.waitForIdle()
        compose.onNodeWithContentDescription(ratio).performClick()
        compose.tap("Done")

        // Back on the editor, Done is polled until it reports enabled, instead of being tapped as
        // soon as the editor title appears.
        compose.awaitText("Select image")
        compose.waitUntil(30_000) { runCatching { compose.onNodeWithText("Done").assertIsEnabled() }.isSuccess }
        compose.tap("Done")
        // The editor title vanishing marks the save as finished; only then is the stored row read.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Select image")).fetchSemanticsNodes().isEmpty() }

        // single() fails the test unless exactly one image content is stored. The !! calls fail it
        // if the row has no image part or its URI has no path.
        val saved = storedContents(ContentType.ImageContent).single()
        return saved to BitmapFactory.decodeFile(Uri.parse(saved.imageContent!!.image).path!!)
    }

    /** Taps the top bar's overflow icon (no text; it sits beside "Done"), then the menu item [item]. */
    private fun menu(item: String) {
        // Matches nodes whose semantics carry no Text property, which leaves out Done itself and
        // any labelled action.
        val noText = SemanticsMatcher("no text") { it.config.getOrNull(SemanticsProperties.Text) == null }
        compose.waitForIdle()
        // Of the clickable textless nodes beside Done, the last one is taken as the overflow icon.
        compose.onAllNodes(hasClickAction() and noText and hasAnySibling(hasText("Done"))).onLast().performClick()
        compose.tap(item)
    }

    @Test
    fun renameSaveThenDeleteStoredImage() {
        seedContent(imageItem("i1", "Sea"))
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNode(hasText("Image") and hasClickAction()).performClick()
        compose.tap("Sea")
        compose.awaitText("Select image")
        // Rename is reached through the overflow menu; the wait below covers the dialog's text
        // field appearing.
        menu("Rename")
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("Harbour")
        compose.onNode(hasText("Image") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()   // the dialog's OK
        compose.awaitText("Harbour")
        compose.tap("Done")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Select image")).fetchSemanticsNodes().isEmpty() }
        // The new name is checked in storage after Done, not just on screen.
        assertEquals("Harbour", storedContents(ContentType.ImageContent).single().contentName)

        compose.waitForIdle()
        compose.tap("Harbour")
        compose.awaitText("Select image")
        menu("Delete")
        compose.awaitText("Delete content")
        // Moves Robolectric's system clock on by one second between the dialog opening and its
        // confirm tap, so the two are a second of system time apart.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        compose.onAllNodes(hasText("Delete content") and hasClickAction()).onLast().performClick()   // confirm (after cancel)
        // The list row disappearing signals that the delete has finished before storage is checked
        // for emptiness.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Harbour")).fetchSemanticsNodes().isEmpty() }
        assertTrue(storedContents(ContentType.ImageContent).isEmpty())
    }
}
