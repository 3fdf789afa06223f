package com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost;

/** Fully qualified class name used as a lookup key. */
public abstract class SelectContentToPostLookupKeys {
    /**
     * Not final, so code elsewhere may overwrite this key at runtime.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.SelectContentToPostViewModel";
}
