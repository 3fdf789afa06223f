/*
 * Reports the add-more-content feature as on: isEnabled always returns true.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent;

public abstract class AddMoreContentEnabledFlag {
    public static boolean isEnabled() { return true; }
}
