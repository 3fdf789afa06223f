/*
 * Feature switch for the canvas editor; isEnabled always returns true.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor;

public abstract class ComposeCanvasEditorFlags {
    public static final boolean isEnabled() {
        return true;
    }
}
