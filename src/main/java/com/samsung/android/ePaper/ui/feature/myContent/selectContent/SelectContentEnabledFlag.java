/*
 * Reports the select content feature as on: isEnabled always returns true.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent;

public abstract class SelectContentEnabledFlag {
    public static boolean isEnabled() { return true; }
}
