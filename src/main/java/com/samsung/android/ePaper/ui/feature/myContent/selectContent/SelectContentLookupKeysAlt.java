package com.samsung.android.ePaper.ui.feature.myContent.selectContent;

/** Fully qualified class name used as a lookup key. */
public abstract class SelectContentLookupKeysAlt {
    /**
     * Same string as SelectContentLookupKeys.className; keep them identical.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.selectContent.SelectContentViewModel";
}
