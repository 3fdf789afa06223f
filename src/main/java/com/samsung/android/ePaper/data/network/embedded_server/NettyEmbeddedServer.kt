/*
 * Runs a Ktor Netty content server on a coroutine and builds the URLs that clients use to reach
 * it. startServer reads the secure-mode dev setting into companion state and stops any previous
 * engine. It then builds an engine with an HTTP connector on 6868 and an HTTPS connector on 6869,
 * and blocks its IO coroutine until that engine stops. The companion's IP and scheme flag are
 * shared by the whole process, so the URL helpers reflect whichever instance last set them.
 */
package com.samsung.android.ePaper.data.network.embedded_server

import android.content.Context
import com.samsung.android.ePaper.data.network.embedded_server.plugins.configure
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.utils.InterfaceAddressProvider
import com.samsung.base.utils.getLocalIpAddress
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.applicationEnvironment
import io.ktor.server.engine.connector
import io.ktor.server.engine.embeddedServer
import io.ktor.server.engine.sslConnector
import io.ktor.server.netty.Netty
import io.ktor.server.netty.NettyApplicationEngine
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import org.slf4j.LoggerFactory

class NettyEmbeddedServer(
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val devSetting: DevMenuSettingsRepository,
    private val serverDatabaseHelper: ServerDatabaseHelper,
    private val context: Context,
) {

    companion object {
        /**
         * Only chooses which URL the helpers return; both connectors are bound whatever its value.
         */
        private var useHttps = false
        private var contentServerIp = InterfaceAddressProvider.getIpAddress() ?: ""

        fun getBaseUrl(): String {
            return if (useHttps) {
                "https://${contentServerIp}:6869"
            } else {
                "http://${contentServerIp}:6868"
            }
        }

        fun getImageUrl(): String {
            return getBaseUrl() + "/image?path="
        }

        fun getThumbnailUrl(): String {
            return getBaseUrl() + "/device-thumbnail"
        }
    }

    fun refreshContentServerIp() {
        contentServerIp = context.getLocalIpAddress() ?: ""
        AppLogger.d("refreshContentServerIp: $contentServerIp")
    }


    /**
     * Null until the first startServer. stopServer leaves the stopped engine here, and the next
     * startServer stops it again before replacing it.
     */
    private var engine: EmbeddedServer<NettyApplicationEngine, NettyApplicationEngine.Configuration>? = null

    private fun buildEngine(): EmbeddedServer<NettyApplicationEngine, NettyApplicationEngine.Configuration> {
        val env = applicationEnvironment {
            log = LoggerFactory.getLogger("epaper.ktor.application")
        }
        return embeddedServer(Netty, env, {
            configureConnectors(this)
        }) {
            configure(serverDatabaseHelper)
        }
    }

    /**
     * Reading ServerKeyStore.keyStore here triggers its lazy creation, so the first engine build
     * also generates the key pair.
     */
    private fun configureConnectors(builder: ApplicationEngine.Configuration) {
        // Plain HTTP connector
        builder.connector {
            port = 6868
            host = "0.0.0.0"
        }
        // HTTPS connector backed by the generated self-signed keystore
        builder.sslConnector(
            keyStore = ServerKeyStore.keyStore,
            keyAlias = "ePaper_CMS_CERT",
            keyStorePassword = { ServerKeyStore.storePassword.toCharArray() },
            privateKeyPassword = { ServerKeyStore.keyPassword.toCharArray() }
        ) {
            port = 6869
            host = "0.0.0.0"
        }
    }

    fun startServer() {
        scope.launch(ioDispatcher) {
            try {
                AppLogger.i("Start content server")
                useHttps = devSetting.isSecureMobileCmsEnabled()
                // Stops the engine from an earlier start, so repeated calls do not try to bind
                // ports 6868 and 6869 twice.
                engine?.stop()
                engine = buildEngine()
                // Blocks this coroutine until the server stops
                engine?.start(wait = true)
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.e("Start content server failed: ${e.message}")
                // On the JVM, kotlinx.coroutines.CancellationException is this Java type, so
                // rethrowing it lets the launched job end as cancelled instead of swallowing
                // cancellation.
                if (e is CancellationException) {
                    throw e
                }
            }
        }
    }

    fun stopServer() {
        scope.launch(ioDispatcher) {
            try {
                AppLogger.d("Stop embedded server")
                engine?.stop()
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.e("Stop embedded server failed: ${e.message}")
                if (e is CancellationException) {
                    throw e
                }
            }
        }
    }
}
