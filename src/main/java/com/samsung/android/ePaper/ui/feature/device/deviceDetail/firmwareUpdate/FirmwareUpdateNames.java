/*
 * Stores the fully qualified name of the firmware update view model as a static string.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate;

public abstract class FirmwareUpdateNames {

    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.FirmwareUpdateViewModel";
}
