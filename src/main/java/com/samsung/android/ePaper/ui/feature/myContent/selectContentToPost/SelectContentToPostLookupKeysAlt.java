package com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost;

/** Fully qualified class name used as a lookup key. */
public abstract class SelectContentToPostLookupKeysAlt {
    /**
     * Same value as SelectContentToPostLookupKeys.className; keep them in step.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.SelectContentToPostViewModel";
}
