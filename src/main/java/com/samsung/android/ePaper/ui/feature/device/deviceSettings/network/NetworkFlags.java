/*
 * Holds one static check that unconditionally returns true.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network;

public abstract class NetworkFlags {
    public static boolean isNetworkEnabled() {
        return true;
    }
}
