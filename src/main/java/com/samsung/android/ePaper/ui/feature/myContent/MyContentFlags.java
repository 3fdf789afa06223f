/*
 * Static isEnabled reports true unconditionally, with nothing to configure.
 */
package com.samsung.android.ePaper.ui.feature.myContent;

public abstract class MyContentFlags {
    public static boolean isEnabled() {
        return true;
    }
}
