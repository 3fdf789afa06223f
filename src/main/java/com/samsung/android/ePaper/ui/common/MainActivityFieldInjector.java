package com.samsung.android.ePaper.ui.common;

import com.samsung.android.ePaper.data.network.embedded_server.NettyEmbeddedServer;
import com.samsung.base.utils.NetworkMonitor;

import settings.AppSettings;

/**
 * Writes injected dependencies directly into MainActivity fields, so those fields must remain
 * non-private.
 */
public abstract class MainActivityFieldInjector {

    public static void injectEmbeddedServer (MainActivity $this$injectEmbeddedServer, NettyEmbeddedServer embeddedServer) {
        $this$injectEmbeddedServer.embeddedServer = embeddedServer;
    }
    public static void injectAppSettings (MainActivity $this$injectAppSettings, AppSettings appSettings) {
        $this$injectAppSettings.appSettings = appSettings;
    }
    public static void injectBaseUtils (MainActivity $this$injectBaseUtils, NetworkMonitor baseUtils) {
        $this$injectBaseUtils.networkMonitor = baseUtils;
    }
}
