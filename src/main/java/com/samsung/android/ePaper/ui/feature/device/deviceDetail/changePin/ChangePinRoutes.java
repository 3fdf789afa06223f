/*
 * Holds the same class name string as the matching Names class, separately.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin;

public abstract class ChangePinRoutes {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.ChangePinViewModel";
}
