/*
 * Drives the schedule editor under Robolectric from the My content tab. The first test selects two
 * images, gives both slots the time the picker offers, and sees the second one refused as a
 * duplicate. It then deletes the slot left without a time and saves. The second test renames a
 * seeded one-slot schedule, saves, reopens it and deletes it. The third deletes a stored
 * schedule's only slot and saves it through the exit dialog that a back press opens. Slots without
 * a time are counted by their --:-- placeholder, and every step waits on such counts or on screen
 * text.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule

import com.samsung.android.ePaper.ui.feature.myContent.storedContents
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.common.awaitText
import com.samsung.android.ePaper.ui.common.tap
import com.samsung.android.ePaper.ui.feature.myContent.imageItem
import com.samsung.android.ePaper.ui.feature.myContent.scheduleItem
import com.samsung.android.ePaper.ui.feature.myContent.seedContent
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The schedule job: from My content, pick contents, give slots their start time (a taken time is refused), save. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w411dp-h891dp")
class ScheduleEditorTest {
    /**
     * A lower order wraps outside, so the server rule surrounds the Compose rule.
     */
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()



    /**
     * Counts slots still showing the --:-- placeholder, meaning slots without a start time; the
     * tests poll it to see each time applied.
     */
    private fun openSlots() = compose.onAllNodesWithText("--:--").fetchSemanticsNodes().size

    /** Opens the time picker of the first slot without a time and confirms the time it offers (the same for each). */
    private fun confirmOfferedTime() {
        // Index 0 takes the first open slot; once it has a time it no longer matches, so repeated
        // calls move on to the next one.
        compose.onAllNodesWithText("--:--")[0].performClick()
        compose.awaitText("Dialog confirm")
        compose.tap("Dialog confirm")
    }

    @Test
    fun slotsGetTimesDuplicateIsRefusedAndScheduleIsSaved() {
        seedContent(imageItem("s1", "Morning"), imageItem("s2", "Evening"))
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNode(hasText("Schedule") and hasClickAction()).performClick()
        compose.tap("Add item: Schedule")
        compose.awaitText("Evening")
        compose.tap("Morning")
        compose.tap("Evening")
        compose.tap("Next")

        // Two selected images give two open slots.
        compose.waitUntil(30_000) { openSlots() == 2 }
        confirmOfferedTime()
        compose.waitUntil(30_000) { openSlots() == 1 }
        // The second slot is offered the same time as the first, so confirming it is refused with
        // the duplicate message. The slot stays open, as the count of one after Done checks.
        confirmOfferedTime()
        compose.awaitText("Duplicate schedule time")
        compose.tap("Done")
        compose.onAllNodesWithText("--:--").assertCountEquals(1)

        compose.onAllNodesWithText("Delete")[0].performClick()   // the slot still without a time
        compose.waitUntil(30_000) { openSlots() == 0 }
        // Save enables once the view model has checked every slot has a time (just after the list shrinks).
        compose.waitUntil(30_000) { runCatching { compose.onNodeWithText("Save").assertIsEnabled() }.isSuccess }
        compose.tap("Save")
        // Save vanishing marks the editor as closed after storing, so the row can be read.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Save")).fetchSemanticsNodes().isEmpty() }

        val saved = storedContents(ContentType.ScheduleContent).single()
        assertEquals("Schedule 1", saved.contentName)
        val slot = saved.scheduleContent!!.childContentRefs.single()
        // Either seeded id is accepted, so the check does not depend on which image's slot was
        // timed first.
        assertTrue(slot.contentInfoId in setOf("s1", "s2"))
        // startTime counts minutes from midnight, so 0 until 24 x 60 covers 00:00 to 23:59, as
        // 08:00 = 480 in the next test shows.
        assertTrue(slot.startTime in 0 until 24 * 60)
    }

    @Test
    fun renameSaveThenDeleteStoredSchedule() {
        seedContent(imageItem("r1", "Morning"), scheduleItem("sc", "Week", "r1"))
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNode(hasText("Schedule") and hasClickAction()).performClick()
        compose.tap("Week")
        // 08:00 is the seeded slot's time; its appearance marks the editor as loaded.
        compose.awaitText("08:00")
        compose.waitForIdle()
        compose.tap("Week")   // the title opens the rename dialog
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("Days")
        compose.tap("Done")
        compose.awaitText("Days")
        compose.tap("Save")
        // 08:00 vanishing marks the editor as closed after saving.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("08:00")).fetchSemanticsNodes().isEmpty() }
        val renamed = storedContents(ContentType.ScheduleContent).single()
        assertEquals("Days", renamed.contentName)
        // The rename keeps the slot: 08:00 is stored as 8 x 60 = 480 minutes.
        assertEquals(8 * 60, renamed.scheduleContent!!.childContentRefs.single().startTime)

        compose.waitForIdle()
        compose.tap("Days")
        compose.awaitText("08:00")
        compose.waitForIdle()
        compose.onNode(hasText("Delete") and hasAnySibling(hasText("Save"))).performClick()   // the top bar's, not the slot's
        compose.awaitText("Cancel")
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        compose.onNode(hasText("Delete") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Days")).fetchSemanticsNodes().isEmpty() }
        assertTrue(storedContents(ContentType.ScheduleContent).isEmpty())
    }

    @Test
    fun storedScheduleWithEveryItemDeletedIsSavedFromTheExitDialog() {
        seedContent(imageItem("r1", "Morning"), scheduleItem("sc", "Week", "r1"))
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNode(hasText("Schedule") and hasClickAction()).performClick()
        compose.tap("Week")
        compose.awaitText("08:00")
        compose.waitForIdle()
        // The Delete beside Morning is the slot's own, not the top bar's.
        compose.onNode(hasText("Delete") and hasAnySibling(hasText("Morning"))).performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("08:00")).fetchSemanticsNodes().isEmpty() }
        compose.waitForIdle()
        // Back is pressed through the activity's dispatcher; the dialog it opens is awaited next.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(30_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        // The Save inside the dialog, not the top bar's, stores the now empty schedule.
        compose.onNode(hasText("Save") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Save")).fetchSemanticsNodes().isEmpty() }
        assertTrue(storedContents(ContentType.ScheduleContent).single().scheduleContent!!.childContentRefs.isEmpty())
    }
}
