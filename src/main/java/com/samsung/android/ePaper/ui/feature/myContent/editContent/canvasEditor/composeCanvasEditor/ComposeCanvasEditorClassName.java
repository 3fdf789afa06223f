/*
 * Holds the fully qualified canvas editor view-model class name in a mutable public static string.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor;

public abstract class ComposeCanvasEditorClassName {
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.ComposeCanvasEditViewModel";
}
