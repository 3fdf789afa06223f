/*
 * Holds the fully qualified playlist editor view-model class name in a mutable public static
 * string.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor;

public abstract class PlaylistEditorClassName {
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.PlaylistEditorViewModel";
}
