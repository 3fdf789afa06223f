/*
 * Mutable public static tag string, identical to the class name in PlaylistEditorClassName.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor;

public abstract class PlaylistEditorTagName {
    public static String tagName = "com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.PlaylistEditorViewModel";
}
