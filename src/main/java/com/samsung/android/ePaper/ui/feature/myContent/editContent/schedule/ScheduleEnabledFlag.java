/*
 * Reports the schedule feature as on: isEnabled always returns true.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule;

public abstract class ScheduleEnabledFlag {
    public static boolean isEnabled() { return true; }
}
