/*
 * Mutable public static tag string, identical to the class name in ImageEditorClassName.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor;

public abstract class ImageEditorTagName {
    public static String tagName = "com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorViewModel";
}
