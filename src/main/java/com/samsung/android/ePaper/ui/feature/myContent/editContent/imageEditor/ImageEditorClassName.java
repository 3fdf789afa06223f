/*
 * Holds the fully qualified image editor view-model class name in a mutable public static string.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor;

public abstract class ImageEditorClassName {
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorViewModel";
}
