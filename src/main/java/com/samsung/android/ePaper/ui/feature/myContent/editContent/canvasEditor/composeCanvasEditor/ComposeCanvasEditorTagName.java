/*
 * Holds a mutable public static tag string identical to the class name in
 * ComposeCanvasEditorClassName.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor;

public abstract class ComposeCanvasEditorTagName {
    public static String tagName = "com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.ComposeCanvasEditViewModel";
}
