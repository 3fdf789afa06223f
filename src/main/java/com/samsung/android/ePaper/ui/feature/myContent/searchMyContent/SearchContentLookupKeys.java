package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent;

/** Fully qualified class name used as a lookup key. */
public abstract class SearchContentLookupKeys {
    /**
     * Public and not final, so any code can overwrite the key at runtime.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.searchMyContent.SearchContentViewModel";
}
