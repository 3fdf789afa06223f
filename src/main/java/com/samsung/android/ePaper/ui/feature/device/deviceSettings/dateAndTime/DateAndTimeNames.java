/*
 * Holds the same DateAndTimeViewModel class name as DateAndTimeLookup, in a reassignable static
 * field.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime;

public abstract class DateAndTimeNames {
    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeViewModel";
}
