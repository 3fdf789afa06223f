/*
 * Feature switch for the image editor; isEnabled always returns true.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor;

public abstract class ImageEditorFlags {
    public static final boolean isEnabled() {
        return true;
    }
}
