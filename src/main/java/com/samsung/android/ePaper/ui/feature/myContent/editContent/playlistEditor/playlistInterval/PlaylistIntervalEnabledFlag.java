/*
 * Reports the playlist interval feature as on: isEnabled always returns true.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval;

public abstract class PlaylistIntervalEnabledFlag {
    public static boolean isEnabled() { return true; }
}
