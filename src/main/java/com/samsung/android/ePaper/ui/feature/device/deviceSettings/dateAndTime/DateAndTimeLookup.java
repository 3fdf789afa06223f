/*
 * Holds the fully qualified DateAndTimeViewModel class name in a public, non-final static string.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime;

public abstract class DateAndTimeLookup {
    public static String className = "com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeViewModel";
}
