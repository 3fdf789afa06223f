/*
 * Holds one static check that unconditionally returns true.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime;

public abstract class DateAndTimeFlags {
    public static boolean isDateAndTimeEnabled() {
        return true;
    }
}
