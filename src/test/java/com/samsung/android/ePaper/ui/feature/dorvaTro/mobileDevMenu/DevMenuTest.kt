/*
 * Checks the developer menu's gate, its stored toggles and its restart, all through the real
 * MainActivity. openDevMenu writes the dev-mode flag and turns the diagnostic toggle off in
 * DataStore before launch. It then taps the list title ten times, types the password only when dev
 * mode was off, and waits for the menu title. The tests read the stored settings through
 * DevMenuSettingsRepository to see what the UI wrote.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu

import android.app.Application
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.base.data.datastore.DataStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The developer menu, reached by the 10-tap gate on the device list's title and the factory password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DevMenuTest {
    /**
     * Order 0 makes the server rule wrap the Compose rule, so it starts first and stops last.
     */
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each access builds a new repository over a new DataStoreManager.
     */
    private val settings get() = DevMenuSettingsRepository(DataStoreManager(context))

    /** With dev mode already on (the password passed on an earlier run), the taps ask for no password. */
    private fun openDevMenu(devMode: Boolean = false): ActivityScenario<MainActivity> {
        settings.setDevMenuEnabled(devMode)
        // The diagnostic toggle starts off, so the later wait on isDiagnosticEnabled can pass only
        // through the click.
        DataStoreManager(context).setSettingSync(booleanPreferencesKey(DevToggleSpecs.DEV_ENABLE_DIAGNOSTIC.name), false)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        repeat(10) { compose.onNodeWithText("Device list").performClick() }
        // With dev mode already on there is no password dialog, so there is no text field to type
        // into.
        if (!devMode) {
            compose.onNode(hasSetTextAction()).performTextInput("epaper-factory")
            compose.onNodeWithText("Confirm").performClick()
        }
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Mobile Dev Menu")).fetchSemanticsNodes().isNotEmpty() }
        return scenario
    }

    @Test
    fun gateOpensTheMenuWhoseTogglesAreKeptAndApplyRestarts() {
        val scenario = openDevMenu()
        // The correct password also turns dev mode on in storage.
        assertTrue(settings.isDevMenuEnabled())

        compose.onNodeWithText("Lab").performClick()
        compose.onNodeWithText("Enable diagnostic").performClick()
        // Waits on storage rather than the screen, which shows the toggle was kept and not only
        // drawn.
        compose.waitUntil(30_000) { settings.isDiagnosticEnabled() }

        compose.onNodeWithText("Device & Preset").performClick()
        // The row title is taken from DevTextSettingSpec, so the check follows the spec's text.
        compose.onNodeWithText(DevTextSettingSpec.DEV_BATTERY_PERCENT.title).assertExists()

        compose.onNodeWithText("Save restart").performClick()
        // Lets the click's work finish before the activity is inspected.
        compose.waitForIdle()
        scenario.onActivity { activity ->
            assertTrue(activity.isFinishing)
            // Robolectric records a started activity without running it, so nextStartedActivity
            // shows the restart target.
            assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun menuReopensAfterARestartWithDevModeOn() {
        // Back on the list, its Bluetooth search runs with its permissions granted (no permission dialog).
        shadowOf(context).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.ACCESS_FINE_LOCATION)
        openDevMenu(devMode = true)
        // Its back arrow (beside the title) returns to the device list it was opened over.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Mobile Dev Menu"))).performClick()
        // The menu title gone shows the back arrow closed the menu.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Mobile Dev Menu")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Device list").assertExists()
    }

    @Test
    fun wrongPasswordKeepsTheMenuClosed() {
        // Dev mode starts off, so the wrong text below must leave it off.
        settings.setDevMenuEnabled(false)
        ActivityScenario.launch(MainActivity::class.java)
        repeat(10) { compose.onNodeWithText("Device list").performClick() }
        compose.onNode(hasSetTextAction()).performTextInput("not-the-password")
        compose.onNodeWithText("Confirm").performClick()
        // Lets the Confirm click be handled before the checks run.
        compose.waitForIdle()

        assertTrue(compose.onAllNodes(hasText("Mobile Dev Menu")).fetchSemanticsNodes().isEmpty())
        assertTrue(!settings.isDevMenuEnabled())
    }
}
