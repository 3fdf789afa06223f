package com.samsung.android.ePaper.ui.feature.device.deviceSettings

import android.security.keystore.StandInAndroidKeyStore
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.DeviceStatus
import app.di2.DatabaseModule
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import command.MdcCommandType
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig

/**
 * Base of the device-settings job tests: a display row (IP 127.0.0.1) seeded before MainActivity
 * starts, the stand-in display listening, and the way there: Devices tab -> tap the display -> detail.
 */
abstract class SettingsScreenTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    lateinit var display: StandInDisplay
    lateinit var scenario: ActivityScenario<MainActivity>

    // The detail page reads the display's settings (its name too) on opening: the stand-in holds the row's name.
    open fun displayConfig() = StandInDisplayConfig(deviceName = DISPLAY_NAME)

    @Before
    fun startDisplay() {
        display = StandInDisplay(displayConfig()).start()
    }

    @After
    fun stopDisplay() {
        if (::scenario.isInitialized) scenario.close()
        display.stop()
    }

    /** Seeds the display, starts the app and opens the display's detail from the device list. */
    fun openDetail(name: String = DISPLAY_NAME, seed: DeviceInfoDetail.() -> DeviceInfoDetail = { this }) {
        startApp(name, seed)
        compose.onAllNodesWithText(name).onFirst().performClick()
        try { compose.waitUntil(30_000) { currentRoute()?.contains("DeviceDetailRoute") == true } } catch (e: Throwable) {
            println("DEBUG route=" + currentRoute()); println(compose.onAllNodes(androidx.compose.ui.test.isRoot())[0].printToString()); throw e }
        // The page reads the display's settings on opening (the USB lock last), redrawing as each answer
        // lands: a tap before it is done can land on a card being replaced.
        waitFor { display.received.any { it.first == MdcCommandType.MDC_COMMAND_USB_LOCK.commandId } && !detailLoading() }
    }

    private fun detailLoading(): Boolean {
        var loading = true
        scenario.onActivity {
            val entry = navController().currentBackStackEntry!!
            loading = ViewModelProvider(entry)[DeviceDetailViewModel::class.java].state.value.isLoading
        }
        return loading
    }

    /** Seeds the display, starts the app and waits for the display in the device list. */
    fun startApp(name: String = DISPLAY_NAME, seed: DeviceInfoDetail.() -> DeviceInfoDetail = { this }) {
        StandInAndroidKeyStore.install()
        DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext()).apply {
            runBlocking { DeviceRepositoryImpl(deviceDao()).addDeviceWithSettingAndContentPlayer(display(DEVICE_ID, name).seed()) }
            close()
        }
        // The app's click guard is one per class loader, which the tests of a run share, and each test's
        // clock starts again from the same time: start each test later than the one before.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10L * ++starts))
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(30_000) { compose.onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty() }
    }

    /** What a card of the detail's tab body sends (the tab body is filled elsewhere): the same intent to the same view model. */
    fun detailIntent(intent: DeviceDetailIntent) {
        compose.waitForIdle()
        scenario.onActivity {
            val entry = navController().currentBackStackEntry!!
            ViewModelProvider(entry)[DeviceDetailViewModel::class.java].processIntent(intent)
        }
        compose.waitForIdle()
    }

    /** Opens the device settings page from the detail: its second tab, the general settings card's item. */
    fun openSettings() {
        openDetail()
        tap("Second tab")
        tap("Device settings")
        waitForRoute("DeviceSettingRoute")
    }

    fun waitForRoute(name: String) = try { waitFor { currentRoute()?.contains(name) == true } } catch (e: Throwable) {
        println("DEBUG route=" + currentRoute()); println(compose.onAllNodes(androidx.compose.ui.test.isRoot())[0].printToString(Int.MAX_VALUE)); throw e }

    /** Waits for what the app does off the main thread, running the main looper's posted work meanwhile. */
    fun waitFor(timeout: Long = 30_000, condition: () -> Boolean) =
        compose.waitUntil(timeout) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); condition() }

    /** A user's tap on a text: a second later than the last one (the app's click guard drops taps within 300 ms), scrolled to first. */
    fun tap(text: String, substring: Boolean = false) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        waitForText(text)
        compose.onAllNodes(hasText(text, substring)).onFirst().apply { runCatching { performScrollTo() } }.performClick()
        compose.waitForIdle()
    }

    fun currentRoute(): String? {
        var route: String? = null
        scenario.onActivity { route = navController().currentDestination?.route }
        return route
    }

    fun waitForText(text: String, timeout: Long = 30_000) = try {
        waitFor(timeout) {
            compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() ||
                compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() &&
                runCatching { compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text, substring = true)) }.isSuccess
        }
    } catch (e: Throwable) {
        println("DEBUG no '$text' on ${currentRoute()}")
        compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().indices.forEach {
            println(compose.onAllNodes(androidx.compose.ui.test.isRoot())[it].printToString(Int.MAX_VALUE))
        }
        throw e
    }

    /** The system file picker's answer: a file this test made, offered as content://standin.picked/<name>. */
    fun pickFile(name: String, text: String) {
        val file = java.io.File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, name).apply { writeText(text) }
        val uri = android.net.Uri.parse("content://standin.picked/$name")
        org.robolectric.Robolectric.setupContentProvider(PickedFileProvider::class.java, "standin.picked")
        scenario.onActivity { activity ->
            shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        }
    }

    /** The picked file's name and size, as the documents provider answers them. */
    class PickedFileProvider : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            android.database.MatrixCursor(arrayOf(android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE))
                .apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, 0L)) }
        override fun getType(uri: android.net.Uri): String? = null
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** The app's NavController: the host registers it as an observer of the activity's lifecycle. */
    private fun navController(): NavController {
        var found: NavController? = null
        scenario.onActivity { activity ->
            val map = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
                .get(activity.lifecycle) as Iterable<*>
            map.forEach { entry ->
                val observer = (entry as Map.Entry<*, *>).key!!
                observer.javaClass.declaredFields.firstOrNull { NavController::class.java.isAssignableFrom(it.type) }
                    ?.let { it.isAccessible = true; found = it.get(observer) as NavController }
            }
        }
        return found!!
    }

    companion object {
        private var starts = 0
        const val DEVICE_ID = "display-1"
        const val DISPLAY_NAME = "Lobby display"

        fun display(id: String, name: String) = DeviceInfoDetail.createDefault().copy(
            id = id,
            deviceName = name,
            ip = "127.0.0.1",
            serialNumber = StandInDisplayConfig().serialNumber,
            deviceStatus = DeviceStatus.PowerOn,
            deviceSetting = DeviceSetting.createDefault().copy(deviceId = id, pin = "000000"),
        )
    }
}
