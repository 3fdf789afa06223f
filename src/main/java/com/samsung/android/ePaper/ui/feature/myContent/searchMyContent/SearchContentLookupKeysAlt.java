package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent;

/** Fully qualified class name used as a lookup key. */
public abstract class SearchContentLookupKeysAlt {
    /**
     * Same value as SearchContentLookupKeys.className; edit both or neither.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.searchMyContent.SearchContentViewModel";
}
