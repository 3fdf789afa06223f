package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule;

/** Fully qualified class name used as a lookup key. */
public abstract class ScheduleLookupKeysAlt {
    /**
     * Duplicates ScheduleLookupKeys.className; the two must stay in step.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.ScheduleDetailViewModel";
}
