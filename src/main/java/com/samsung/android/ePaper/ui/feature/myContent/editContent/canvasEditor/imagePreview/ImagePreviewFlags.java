/*
 * Feature switch for image preview; isEnabled always returns true.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.imagePreview;

public abstract class ImagePreviewFlags {
    public static final boolean isEnabled() {
        return true;
    }
}
