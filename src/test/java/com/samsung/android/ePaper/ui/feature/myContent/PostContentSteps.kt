package com.samsung.android.ePaper.ui.feature.myContent

import android.app.Application
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.os.Looper
import android.security.keystore.StandInAndroidKeyStore
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.device.DeviceStatus
import app.device.Orientation
import app.device.options.ContentPlayerDetail
import app.di2.DatabaseModule
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.common.awaitText
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevToggleSpecs
import com.samsung.base.data.datastore.DataStoreManager
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import result.UiState
import standin.mdc.StandInDisplay
import standin.mdc.StandInDisplayConfig

/** What the posting tests share: the stand-in display, a display row and an image stored, and the post from the Devices tab. */
abstract class PostContentSteps {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    protected val app get() = ApplicationProvider.getApplicationContext<Application>()
    protected val secureCms = booleanPreferencesKey(DevToggleSpecs.DEV_SECURE_MOBILE_CMS.name)
    protected lateinit var display: StandInDisplay
    protected val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)

    @Before
    fun setUp() {
        display = StandInDisplay(StandInDisplayConfig()).start()
        // The Devices tab's Bluetooth search runs with its permissions granted (no permission dialog).
        shadowOf(app).grantPermissions(
            android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
        )
        // The phone's address, which the app hands to the display in the content URL, is this machine.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val links = LinkProperties().apply { addLinkAddress(LinkAddress("127.0.0.1/8")) }
        shadowOf(connectivity).setLinkProperties(connectivity.activeNetwork!!, links)
    }

    @After
    fun tearDown() {
        display.stop()
        DataStoreManager(app).setSettingSync(secureCms, false)
    }

    protected fun deviceDetail(): DeviceInfoDetail {
        val db = DatabaseModule.provideDatabase(app)
        return runBlocking { (DeviceRepositoryImpl(db.deviceDao()).getDeviceDetail("dev_1") as UiState.SuccessState).data }
            .also { db.close() }
    }

    /** A landscape display row at 127.0.0.1 and a landscape image whose file the app serves; then the app starts. */
    protected fun startWithDisplayAndImage() {
        val image = File(app.cacheDir, "beach.png").apply { writeBytes(png) }
        seedContent(
            imageItem("ci_img", "Beach photo", file = android.net.Uri.fromFile(image).toString()),
            imageItem("ci_tall", "Tall photo").copy(orientation = Orientation.Portrait),
        )
        StandInAndroidKeyStore.install()
        val db = DatabaseModule.provideDatabase(app)
        val setting = DeviceSetting.createDefault().copy(deviceId = "dev_1", pin = "000000", deviceOrientation = Orientation.Landscape)
        val detail = DeviceInfoDetail.createDefault().copy(
            id = "dev_1", deviceName = "Lobby display", ip = "127.0.0.1", serialNumber = display.config.serialNumber, deviceStatus = DeviceStatus.PowerOn,
            deviceSetting = setting, contentPlayerDetail = ContentPlayerDetail.createDefault().copy(deviceId = "dev_1"),
        )
        runBlocking { DeviceRepositoryImpl(db.deviceDao()).addDeviceWithSettingAndContentPlayer(detail) }
        db.close()
        ActivityScenario.launch(MainActivity::class.java)
        // The app refreshes the address it hands out once the network has been steady for a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** Devices tab: select the display, add content, pick the landscape image, post. */
    protected fun postBeachPhoto() {
        compose.awaitText("Lobby display")
        compose.onNodeWithText("Lobby display").performTouchInput { longClick() }
        compose.onNode(hasText("Primary action") and hasClickAction()).performClick()
        compose.awaitText("Image")
        compose.onNode(hasText("Image") and hasClickAction()).performClick()
        compose.awaitText("Beach photo")
        // A portrait image is not offered for a landscape display.
        compose.onNodeWithText("Tall photo").assertDoesNotExist()
        compose.onNodeWithText("Beach photo").performClick()
        compose.onNode(hasText("Post to device") and hasClickAction()).performClick()
        compose.waitUntil(30_000) { display.contentUrls.isNotEmpty() }
        // Its fetch of the content info, then of the image it names (the first HTTPS call waits for the server's key).
        compose.waitUntil(40_000) { display.downloads.keys.any { "/image?" in it } }
        display.awaitDownloads()
    }

    /** On the select-device page the one display that can take content comes chosen: post to it, wait for its fetches. */
    protected fun postToTheChosenDisplay() {
        val post = hasText("Select device") and hasClickAction() and isEnabled()
        compose.waitUntil(30_000) { compose.onAllNodes(post).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onAllNodes(post).onLast().performClick()
        compose.waitUntil(30_000) { display.contentUrls.isNotEmpty() }
        compose.waitUntil(40_000) { display.downloads.keys.any { "/image?" in it } }
        display.awaitDownloads()
    }

    protected fun assertPosted(id: String, name: String, type: ContentType) {
        val url = display.contentUrls.single()
        assertTrue(url, "/content?id=$id&content_type=$type" in url)
        assertTrue(String(display.downloads.getValue(url)).contains(name))
        compose.waitUntil(30_000) { deviceDetail().deviceContentInfo.contentId == id }
        assertEquals(name, deviceDetail().deviceContentInfo.contentName)
    }
}
