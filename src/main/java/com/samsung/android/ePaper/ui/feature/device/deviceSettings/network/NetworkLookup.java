/*
 * Holds the fully qualified NetworkViewModel class name in a public, non-final static string.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network;

public abstract class NetworkLookup {
    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.NetworkViewModel";
}
