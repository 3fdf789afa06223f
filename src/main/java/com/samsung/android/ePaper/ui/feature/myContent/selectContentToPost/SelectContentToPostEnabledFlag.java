/*
 * Reports the select-content-to-post feature as on: isEnabled always returns true.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost;

public abstract class SelectContentToPostEnabledFlag {
    public static boolean isEnabled() { return true; }
}
