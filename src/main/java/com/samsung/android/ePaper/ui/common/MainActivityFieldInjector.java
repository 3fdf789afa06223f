/*
 * Static setters that place injected values into MainActivity fields: the embedded server, a lazy
 * JankStats provider and the network monitor. Each writes one field directly, so MainActivity must
 * make those fields visible to this package.
 */
package com.samsung.android.ePaper.ui.common;

import com.samsung.android.ePaper.data.network.embedded_server.NettyEmbeddedServer;
import androidx.metrics.performance.JankStats;

import com.samsung.base.utils.NetworkMonitor;

import dagger.Lazy;

public abstract class MainActivityFieldInjector {

    public static void injectEmbeddedServer (MainActivity $this$injectEmbeddedServer, NettyEmbeddedServer embeddedServer) {
        $this$injectEmbeddedServer.lazyNettyEmbeddedServer = embeddedServer;
    }
    public static void injectAppSettings (MainActivity $this$injectAppSettings, Lazy<JankStats> appSettings) {
        $this$injectAppSettings.lazyStats = appSettings;
    }
    public static void injectBaseUtils (MainActivity $this$injectBaseUtils, NetworkMonitor baseUtils) {
        $this$injectBaseUtils.networkInfoManager = baseUtils;
    }
}
