package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval;

/** Fully qualified class name used as a lookup key. */
public abstract class PlaylistIntervalLookupKeys {
    /**
     * Not final, so any code may reassign it; keep it equal to the target class name.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.PlaylistIntervalViewModel";
}
