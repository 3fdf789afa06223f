package com.samsung.android.ePaper.ui.feature.myContent

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di2.DatabaseModule
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The legacy search and content-detail fragments, opened from the My content tab's search action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SearchContentTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    private fun storedContentCount(): Int {
        val db = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext<Application>())
        return db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM ContentInfoEntity").use { it.moveToFirst(); it.getInt(0) }
            .also { db.close() }
    }

    @Test
    fun searchFindsContentAndItsDetailDeletesIt() {
        seedContent(imageItem("ci_img", "Beach photo"), canvasItem("ci_cnv", "Poster"))
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.onNodeWithContentDescription("Search").performClick()

        compose.onNode(hasSetTextAction()).performTextInput("Beach")
        // The tab below the fragment still shows its canvas "Poster"; the search shows only the match.
        compose.waitUntil(30_000) { count("Beach photo") == 1 && count("Poster") == 1 }
        compose.onNodeWithText("Beach photo").performClick()

        // The detail shows the item; Delete asks first, then removes it and goes back to the search.
        compose.waitUntil(30_000) { count("Delete") == 1 }
        compose.onNode(hasText("Delete") and hasClickAction()).performClick()
        // The dialog's buttons: cancel, then the confirming one.
        compose.waitUntil(30_000) { count("Cancel") == 1 }
        compose.onNodeWithText("Delete content").performClick()
        compose.waitUntil(30_000) { storedContentCount() == 1 && count("Beach photo") == 0 }
    }
}
