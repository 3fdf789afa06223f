/*
 * Feature switch for the playlist editor; isEnabled always returns true.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor;

public abstract class PlaylistEditorFlags {
    public static final boolean isEnabled() {
        return true;
    }
}
