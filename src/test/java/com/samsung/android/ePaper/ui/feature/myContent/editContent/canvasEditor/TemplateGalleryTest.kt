/*
 * The test places TemplatesFragment onto MainActivity with FragmentManagerHelper, picks the
 * Landscape filter and the "Lorem" category, and waits for the category page. It then checks the
 * page from two sides: the CategoryFragment's arguments, and the template list held by the
 * activity-scoped TemplatesViewModel. That check only sees the shown state if the pages use this
 * same activity-scoped instance.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor

import com.samsung.android.ePaper.ui.common.awaitText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.helper.FragmentManagerHelper
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category.CategoryFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The legacy template gallery and its category page, shown through the fragment navigator, read from assets/template. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w411dp-h891dp")
class TemplateGalleryTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun landscapeTemplatesOfACategoryOpenOnTheCategoryPage() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Navigation runs inside onActivity, so it happens on the main thread with the launched
        // activity.
        scenario.onActivity { FragmentManagerHelper(it).navigate(TemplatesFragment()) }
        // "Lorem" appearing shows that the gallery has read its categories before the filter is
        // tapped.
        compose.awaitText("Lorem")
        compose.onNodeWithText("Landscape").performClick()
        compose.onNodeWithText("Lorem").performClick()

        compose.awaitText("Category")
        scenario.onActivity { activity ->
            val page = activity.supportFragmentManager.fragments.filterIsInstance<CategoryFragment>().single()
            // The page receives the category id "basic" rather than the title "Lorem" that was
            // tapped.
            assertEquals("basic", page.requireArguments().getString("ID_CATEGORY"))
            val shown = ViewModelProvider(activity)[TemplatesViewModel::class.java].stateFlowView.value.templateCategory!!
            // With Landscape chosen, the category's list holds only the one landscape file.
            assertEquals(listOf("L_basic_1.xml"), shown.templates.map { it.name })
        }
    }
}
