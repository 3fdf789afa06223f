/*
 * Holds the same NetworkViewModel class name as NetworkLookup, in a reassignable static field.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network;

public abstract class NetworkNames {
    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.NetworkViewModel";
}
