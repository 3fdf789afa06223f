package com.samsung.android.ePaper.ui.common.log

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Robolectric
import org.robolectric.Shadows
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di2.DatabaseModule
import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.data.repository.log.DebugLogRepositoryImpl
import com.samsung.android.ePaper.ui.common.AppServerRule
import com.samsung.android.ePaper.ui.common.MainActivity
import com.samsung.android.ePaper.ui.common.tap
import result.UiState
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevToggleSpecs
import com.samsung.base.data.datastore.DataStoreManager
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import model.LogEntry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowLog

/** The debug log: its floating button, the screen listing the entries kept in the database, the log tree's levels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LogDebugTest {
    @get:Rule(order = 0)
    val server = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    private fun devLogger(on: Boolean) =
        DataStoreManager(context).setSettingSync(booleanPreferencesKey(DevToggleSpecs.DEV_ENABLE_LOGGER.name), on)

    private fun <T> logs(block: suspend DebugLogRepositoryImpl.() -> T) = DatabaseModule.provideDatabase(context).run {
        try { runBlocking { DebugLogRepositoryImpl(debugLogDao()).block() } } finally { close() }
    }

    private fun stored() = (logs { getLogs() } as UiState.SuccessState).data

    /** An entry of an earlier run, the app started (which clears the stored entries), a line the app logs, the floating button. */
    private fun openLogScreen() {
        devLogger(true)
        logs { addLog(LogEntry(type = 4, tag = "MDC", message = "earlier run")) }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(30_000) { stored().none { it.message == "earlier run" } && AppLogger.entries.subscriptionCount.value > 0 }
        AppLogger.tag("MDC").i("display answered")
        compose.waitUntil(30_000) { stored().any { it.message == "display answered" } }
        // The floating button is drawn last, over the screens.
        compose.waitForIdle()
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        // The app's other lines may push it below the fold.
        val line = hasText("display answered", substring = true)
        compose.waitUntil(30_000) {
            compose.onAllNodes(line).fetchSemanticsNodes().isNotEmpty() ||
                runCatching { compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(line) }.isSuccess
        }
    }

    @Test
    fun floatingButtonOpensTheEntriesKeptInTheDatabase() {
        openLogScreen()
        compose.onNode(hasText("Debug log")).assertExists()
    }

    @Test
    fun entriesOfAnEarlierRunAreClearedAtStart() {
        openLogScreen()
        compose.onNode(hasText("earlier run", substring = true)).assertDoesNotExist()
    }

    @Test
    fun savedLogGoesToDownloadsThroughTheMediaStore() {
        val media = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        openLogScreen()
        // The screen's entry animation ends before the tap (a tap on a moving button is lost), and the
        // clock moves past the app's double-tap window (MultipleEventsCutter) after the floating button's tap.
        compose.waitForIdle()
        compose.tap("Save")

        // The file is written when the save effect reaches the screen on the main looper: run it while waiting.
        compose.waitUntil(30_000) { ShadowLooper.idleMainLooper(); media.contents.any { it.size() > 0 } }
        val row = media.rows.single()
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("ePaper_logs_1.1.86_0531_"))
        assertTrue(row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).startsWith(Environment.DIRECTORY_DOWNLOADS + "/"))
        assertTrue(media.contents.single().toString(Charsets.UTF_8.name()).contains("[MDC]: display answered"))
    }

    @Test
    fun logTreeKeepsDebugOnlyWithTheDevLogger() {
        devLogger(false)
        ShadowLog.clear()
        AppLogger.d("debug while off")
        AppLogger.i("info while off")
        devLogger(true)
        AppLogger.d("debug while on")

        val messages = ShadowLog.getLogs().map { it.msg }
        assertFalse("debug while off" in messages)
        assertTrue("info while off" in messages)
        assertTrue("debug while on" in messages)
    }
}

/**
 * The device's media store, which Robolectric lacks: keeps each inserted row's values, and its
 * content through the resolver's output stream for the row's uri.
 */
class MediaStoreStandIn : ContentProvider() {
    val rows = CopyOnWriteArrayList<ContentValues>()
    val contents = CopyOnWriteArrayList<ByteArrayOutputStream>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows += ContentValues(values)
        val content = ByteArrayOutputStream().also { contents += it }
        return ContentUris.withAppendedId(uri, rows.size.toLong()).also {
            Shadows.shadowOf(context!!.contentResolver).registerOutputStream(it, content)
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null
}
