/*
 * Hosts the app's Compose UI and sets up start-up plumbing around it. onCreate forces light mode
 * and starts watching the network's connection type, refreshing the embedded server's IP once it
 * settles. It then hands the asset manager to the renderer, loads the socket and OpenSSL
 * libraries, and sets the themed content. Resume and pause switch JankStats tracking on and off,
 * and each resume logs the baseline profile status.
 */
package com.samsung.android.ePaper.ui.common

import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.metrics.performance.JankStats
import androidx.profileinstaller.ProfileVerifier
import com.pelbeVan.socket.socket.SocketConnectManager
import com.samsung.android.ePaper.ui.EPaperApp
import com.samsung.android.ePaper.ui.common.helper.ImageRenderHelperImpl
import com.samsung.android.ePaper.data.network.embedded_server.NettyEmbeddedServer
import com.samsung.base.utils.NetworkMonitor
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import ui.theme.EPaperTheme

class MainActivity : BaseActivity() {
    /**
     * Dagger Lazy, so the JankStats instance is created on the first get(), which happens in
     * onResume.
     */
    lateinit var lazyStats: Lazy<JankStats>
    /**
     * Must be assigned before onCreate, because the monitoring coroutine reads it as soon as it
     * starts.
     */
    lateinit var networkInfoManager: NetworkMonitor
    lateinit var lazyNettyEmbeddedServer: NettyEmbeddedServer


    // The native renderer's entry point in the first commit; the renderer is Kotlin now
    // (ImageRenderHelperImpl), which keeps the assets it is handed.
    private fun nativeSetAssetManager(assetManager: AssetManager) {
        ImageRenderHelperImpl.assetManager = assetManager
    }
    private fun initSocketAndSsl() {
        SocketConnectManager.loadLibraries()
        SocketConnectManager.initOpenSSLLib()
    }

    // Logs the baseline profile install result code reported by ProfileVerifier.
    private suspend fun logCompilationStatus() {
        // Awaits the verifier's future on the IO dispatcher and logs one message per result code;
        // codes not listed fall to the else branch.
        withContext(Dispatchers.IO) {
            when (ProfileVerifier.getCompilationStatusAsync().await().profileInstallResultCode) {
                2 -> AppLogger.logger.debug("ProfileInstaller: Enqueued for compilation")
                1 -> AppLogger.logger.debug("ProfileInstaller: Compiled with profile")
                3 -> AppLogger.logger.debug("ProfileInstaller: App was installed through Play store")
                0 -> AppLogger.logger.debug("ProfileInstaller: Baseline Profile not found")
                65536 -> AppLogger.logger.debug("ProfileInstaller: PackageName not found")
                196608 -> AppLogger.logger.debug("ProfileInstaller: Can't write cache file")
                131072 -> AppLogger.logger.debug("ProfileInstaller: Cache file exists but cannot be read")
                262144 -> AppLogger.logger.debug("ProfileInstaller: Enqueued for compilation")
                else -> AppLogger.logger.debug("ProfileInstaller: Profile not compiled or enqueued")
            }
        }
    }

    // Refreshes the embedded server once the connection type settles after a change.
    @OptIn(FlowPreview::class)
    private fun serverRefreshMonitor() {
        lifecycleScope.launch {
            // debounce waits until no new connection type has arrived for 1000 ms, so wifi to none
            // and back within half a second gives one refresh, about a second after the last
            // change.
            networkInfoManager.getNetworkInfo().map { it.connectionType }.debounce(1000L).collect {
                // Logs the monitor's current full value, not the debounced connection type.
                AppLogger.logger.debug("networkInfoManager: ${networkInfoManager.getNetworkInfo().value}")
                lazyNettyEmbeddedServer.refreshContentServerIp()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so light mode is in place before the activity's
        // configuration is built.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        AppLogger.logger.info("onCreate - ENTRY")
        serverRefreshMonitor()
        if (Build.VERSION.SDK_INT > 29) {
            enableEdgeToEdge()
        }


        // Launched on Dispatchers.Main instead of run inline, so this runs only after onCreate has
        // returned and setContent has been called.
        lifecycleScope.launch(Dispatchers.Main) {
            nativeSetAssetManager(assets)
            initSocketAndSsl()
        }

        setContent {
            EPaperTheme { EPaperApp() }

        }

    }

    override fun onDestroy() {
        // Only when this is the last activity of its task and it is actually finishing.
        if (isTaskRoot && isFinishing) {
            finishAfterTransition()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        lazyStats.get().isTrackingEnabled = false
    }


    override fun onResume() {
        super.onResume()
        lazyStats.get().isTrackingEnabled = true
        // Runs on every resume, so the profile status is logged each time the screen returns to
        // the foreground.
        lifecycleScope.launch {
            logCompilationStatus()
        }
    }

}
