package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.device.DeviceStatus
import app.device.options.ContentPlayerDetail
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.common.awaitText
import com.samsung.android.ePaper.ui.common.storeDisplays
import com.samsung.android.ePaper.ui.common.tap
import command.MdcCommandType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig

/** The picture card's custom values and background colour, each its own MDC command, applied to the stand-in display. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DevicePictureTest {
    /**
     * Order 0 makes this the outer rule, so it is set up before the compose rule and torn down
     * after it.
     */
    @get:Rule(order = 0)
    val server = AppServerRule()

    /**
     * An empty compose rule has no activity of its own; it attaches to the activity that
     * ActivityScenario launches in the test body.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh display with the
     * default config.
     */
    private val display = StandInDisplay(StandInDisplayConfig())

    /**
     * Runs before the test body, so the display is started before the activity launches and the
     * app first tries to reach it.
     */
    @Before
    fun setUp() { display.start() }

    @After
    fun tearDown() { display.stop() }

    @Test
    fun customValuesAndBackgroundColourApplied() {
        // Stored before launch, so the list can show "Lobby display"; the deviceId in the nested
        // setting and player detail matches the record's id "device_1".
        storeDisplays(
            DeviceInfoDetail.createDefault().copy(
                id = "device_1", deviceName = "Lobby display", ip = "127.0.0.1", serialNumber = "SN-1", deviceStatus = DeviceStatus.PowerOn,
                deviceSetting = DeviceSetting.createDefault().copy(deviceId = "device_1"),
                contentPlayerDetail = ContentPlayerDetail.createDefault().copy(deviceId = "device_1"),
            )
        )
        ActivityScenario.launch(MainActivity::class.java)
        compose.tap("Lobby display")
        // Waiting for the tab label, then for idle, lets pending recomposition finish so the next
        // tap lands on a laid-out node.
        compose.awaitText("Second tab")
        compose.waitForIdle()
        compose.tap("Second tab")
        // The card, further down the page's list, is enabled once the display has answered.
        compose.waitUntil(30_000) {
            // Each scrollable container is asked to scroll to a "Custom" node, and runCatching
            // absorbs the failures from containers that do not hold one; the poll passes only when
            // one scroll succeeded and an enabled, clickable "Custom" exists.
            compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.any { i ->
                runCatching { compose.onAllNodes(hasScrollToNodeAction())[i].performScrollToNode(hasText("Custom")) }.isSuccess
            } && compose.onAllNodes(hasText("Custom") and hasClickAction() and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.tap("Custom")
        compose.awaitText("Gamma")
        compose.waitForIdle()
        // Brightness, contrast, gamma, colour: the four sliders of the custom mode, in that order.
        val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // The sliders are matched by their SetProgress action and taken in semantics order; each
        // receives its value directly, so brightness gets 3, contrast 20, gamma -3 and colour 40.
        listOf(3f, 20f, -3f, 40f).forEachIndexed { i, value -> sliders[i].performSemanticsAction(SemanticsActions.SetProgress) { it(value) } }
        // The background colours: the round buttons without text in the row below its title (White .. Yellow); Blue is the fifth.
        compose.onAllNodes(hasText("Background color"))[0].performScrollTo()
        compose.waitForIdle()
        // The title's bounds are read after the scroll, so they match where the swatch row now
        // sits.
        val title = compose.onAllNodes(hasText("Background color"))[0].fetchSemanticsNode().boundsInRoot
        val noText = SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }
        // This matches every clickable node without text on screen, not only the swatches; the
        // filter below narrows it down.
        val swatches = compose.onAllNodes(hasClickAction() and noText)
        // Only nodes whose centre lies within 200 px below the title's bottom are kept, sorted
        // left to right, and [4] takes the fifth; the click goes through the index into the full
        // swatch list. For example, if the kept nodes are at list indices 7 to 12, the fifth is
        // index 11.
        swatches.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.center.y in title.bottom..title.bottom + 200f }
            .sortedBy { it.value.boundsInRoot.left }[4].let { swatches[it.index].performClick() }
        // The card's apply button, below the custom rows: scrolled into view (the test screen is small).
        compose.waitForIdle()
        compose.onAllNodes(hasText("Picture setting primary action"))[0].performScrollTo()
        compose.tap("Picture setting primary action")

        // Brightness, contrast and colour are expected as the slider values 3, 20 and 40. Gamma's
        // -3 is expected as 19, and picture mode as 34.
        val expected = mapOf(
            MdcCommandType.MDC_COMMAND_PICTURE_MODE to listOf<Byte>(34), MdcCommandType.MDC_COMMAND_BRIGHTNESS to listOf<Byte>(3),
            MdcCommandType.MDC_COMMAND_CONTRAST to listOf<Byte>(20), MdcCommandType.MDC_COMMAND_GAMMA to listOf<Byte>(19),
            MdcCommandType.MDC_COMMAND_COLOR to listOf<Byte>(40), MdcCommandType.MDC_COMMAND_BG_COLOR to listOf<Byte>(0, 4),
        )
        // Missing keys give null, and each ByteArray becomes a List so the comparison is by
        // content rather than by array identity.
        fun held() = expected.mapValues { display.settings[it.key]?.toList() }
        // waitUntil throws on timeout, and runCatching swallows that, so the assertion below
        // reports the expected and held maps side by side.
        runCatching { compose.waitUntil(30_000) { held() == expected } }
        assertEquals(expected, held())
    }
}
