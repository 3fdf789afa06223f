/*
 * Serves as the application object and as Coil's singleton ImageLoader factory. onCreate plants a
 * logging tree, gives resources to FontCache and starts the injected embedded server, in that
 * order. The memory and terminate callbacks only log.
 */
package com.samsung.android.ePaper

import android.content.Context
import android.util.Log
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.request.crossfade
import com.samsung.android.ePaper.data.network.embedded_server.NettyEmbeddedServer
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.util.extension.getAppVersionName
import di.BaseApplication
import app.graphics.FontCache
import javax.inject.Inject
import logging.AppLogger

class MainApplication : BaseApplication(), SingletonImageLoader.Factory {

    @Inject
    lateinit var lazyNettyEmbeddedServer: NettyEmbeddedServer

    @Inject
    lateinit var devSetting: DevMenuSettingsRepository

    /**
     * Coil calls this when the singleton loader is first needed, and crossfade applies to every
     * request using that loader.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context).crossfade(true).build()
    }

    override fun onCreate() {
        super.onCreate()

        // Planted first, so later logging in onCreate passes through this tree.
        AppLogger.plant(object : AppLogger.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

                // The setting is read on every call, so toggling it takes effect without
                // replanting; when it is on, every priority is kept.
                if (devSetting.isLoggerEnabled()) {
                    super.log(
                        priority,
                        "[ePaper-${applicationContext.getAppVersionName()}][${tag}]",
                        message,
                        t
                    )
                } else {
                    // When the setting is off, VERBOSE and DEBUG are dropped. A tag "Ble" becomes
                    // "[ePaper-<version name>][Ble]", and a null tag prints as "null".
                    if (priority == Log.INFO ||
                        priority == Log.WARN ||
                        priority == Log.ERROR ||
                        priority == Log.ASSERT
                    ) {
                        super.log(
                            priority,
                            "[ePaper-${applicationContext.getAppVersionName()}][${tag}]",
                            message,
                            t
                        )
                    }

                }
            }
        })
        FontCache.setResources(resources)
        lazyNettyEmbeddedServer.startServer()
    }


    override fun onLowMemory() {
        super.onLowMemory()
        AppLogger.log("onLowMemory")
    }

    override fun onTerminate() {
        super.onTerminate()
        AppLogger.log("onTerminate")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // level is the platform's trim-memory level constant.
        AppLogger.log("onTrimMemory: $level")
    }
}
