package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval;

/** Fully qualified class name used as a lookup key. */
public abstract class PlaylistIntervalLookupKeysAlt {
    /**
     * Holds the same string as PlaylistIntervalLookupKeys.className; change both together.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.PlaylistIntervalViewModel";
}
