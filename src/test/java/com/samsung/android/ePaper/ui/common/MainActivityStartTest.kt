package com.samsung.android.ePaper.ui.common

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.samsung.android.ePaper.MainApplication

/**
 * The start: the app comes up from its own MainActivity (MainApplication and the DI component
 * build everything it needs), shows the Devices tab first and switches to My content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainActivityStartTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnDevicesAndSwitchesToMyContent() {
        compose.onNode(hasText("Devices") and isSelectable()).assertIsSelected()
        compose.onNode(hasText("My content") and isSelectable()).performClick()
        compose.waitForIdle()
        compose.onNode(hasText("My content") and isSelectable()).assertIsSelected()
    }
}
