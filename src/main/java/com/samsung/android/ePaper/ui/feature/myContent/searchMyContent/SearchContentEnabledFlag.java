/*
 * Reports the search content feature as on: isEnabled always returns true.
 */
package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent;

public abstract class SearchContentEnabledFlag {
    public static boolean isEnabled() { return true; }
}
