package com.samsung.android.ePaper.ui.feature.myContent.contentDetail;

/**
 * Always returns true. There is no branch for a disabled state.
 */
public abstract class ContentDetailFlags {
    public static boolean isEnabled() {
        return true;
    }
}
