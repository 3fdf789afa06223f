/*
 * Holds the same fully qualified class name string as the matching FirmwareUpdateNames class.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate;

public abstract class FirmwareUpdateRoutes {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.FirmwareUpdateViewModel";
}
