package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule;

/** Fully qualified class name used as a lookup key. */
public abstract class ScheduleLookupKeys {
    /**
     * Not final and matched as text, so the compiler never checks it against a real class.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.ScheduleDetailViewModel";
}
