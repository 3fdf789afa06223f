package com.samsung.android.ePaper.ui.common

import android.os.Looper
import android.security.keystore.StandInAndroidKeyStore
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.samsung.android.ePaper.MainApplication
import java.net.Socket
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/**
 * Tests that start the app from MainActivity get MainApplication, which starts the content server
 * on 6868/6869. After each test this ends the activities the test left open (so their view models,
 * and the display connections they hold, do not outlive it), stops that server and waits for its
 * ports to close, so the next test's app (a new Application in the same process) can bind it
 * again. Before each test it installs the stand-in of the device's AndroidKeyStore, which the app's
 * database and server use.
 */
class AppServerRule : ExternalResource() {
    companion object {
        private var starts = 0L
    }

    override fun before() {
        StandInAndroidKeyStore.install()
        // The app's click guard (one MultipleEventsCutter per class loader, shared by the tests of a
        // run) drops a click within 300 ms of the last; each test's clock starts again near 0, so it
        // is moved past every earlier test's clicks.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10L * ++starts))
    }

    override fun after() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED)) {
            for (activity in monitor.getActivitiesInStage(stage)) {
                activity.finish()
                if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity)
                if (stage in setOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED)) instrumentation.callActivityOnStop(activity)
                instrumentation.callActivityOnDestroy(activity)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val app = ApplicationProvider.getApplicationContext<android.content.Context>() as? MainApplication ?: return
        awaitPort(6868, open = true)
        app.lazyNettyEmbeddedServer.stopServer()
        // Both of its ports: the next test's server binds them again.
        awaitPort(6868, open = false)
        awaitPort(6869, open = false)
    }

    private fun awaitPort(port: Int, open: Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess == open) return
            Thread.sleep(100)
        }
        throw AssertionError("port $port did not become ${if (open) "open" else "closed"}")
    }
}
