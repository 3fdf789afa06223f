package com.samsung.android.ePaper.ui.feature.myContent

import com.samsung.android.ePaper.MainApplication
import com.samsung.android.ePaper.data.network.embedded_server.NettyEmbeddedServer
import com.samsung.base.data.datastore.DataStoreManager
import command.MdcCommandType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Content posted with the secure toggle on: the server certificate goes first, the display fetches over HTTPS.
 * Its own class (one JVM): after another test of PostContentTest the display's HTTPS fetch did not finish.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PostContentSecureTest : PostContentSteps() {
    @Test
    fun secureToggleSendsTheServerCertificateBeforeTheContent() {
        // The toggle takes effect at the app's next start (the developer menu restarts it): the server is started again.
        DataStoreManager(app).setSettingSync(secureCms, true)
        // The server the app started at its start must be up (both ports) first: a restart while it still binds leaves 6869 unserved.
        compose.waitUntil(30_000) { runCatching { java.net.Socket("127.0.0.1", 6869).close() }.isSuccess }
        (app as MainApplication).lazyNettyEmbeddedServer.startServer()
        compose.waitUntil(30_000) { NettyEmbeddedServer.getBaseUrl().startsWith("https") }
        startWithDisplayAndImage()
        postBeachPhoto()

        val commands = display.received.map { it.first }
        val download = commands.indexOf(MdcCommandType.MDC_COMMAND_CONTENT_DOWNLOAD.commandId)
        assertEquals(MdcCommandType.MDC_COMMAND_DOWNLOAD_FILE_CERT.commandId, commands[download - 1])
        assertTrue(display.certificates.containsKey("CMSServer.crt"))
        // The display, trusting that certificate, fetched the content over HTTPS.
        val url = display.contentUrls.single()
        assertTrue(url, url.startsWith("https://127.0.0.1:6869/content?id=ci_img"))
        assertTrue(String(display.downloads.getValue(url)).contains("Beach photo"))
        assertArrayEquals(png, display.downloads.filterKeys { "/image?" in it }.values.single())
    }
}
