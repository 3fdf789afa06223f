/*
 * Holds the fully qualified image preview view-model class name in a mutable public static string.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.imagePreview;

public abstract class ImagePreviewClassName {
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.imagePreview.ImagePreviewViewModel";
}
