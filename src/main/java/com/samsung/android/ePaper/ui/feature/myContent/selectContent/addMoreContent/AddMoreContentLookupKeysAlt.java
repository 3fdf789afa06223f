package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent;

/** Fully qualified class name used as a lookup key. */
public abstract class AddMoreContentLookupKeysAlt {
    /**
     * Duplicates AddMoreContentLookupKeys.className; change both together.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.AddMoreContentViewModel";
}
