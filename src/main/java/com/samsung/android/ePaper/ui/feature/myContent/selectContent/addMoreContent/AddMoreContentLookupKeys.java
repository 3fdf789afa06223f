package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent;

/** Fully qualified class name used as a lookup key. */
public abstract class AddMoreContentLookupKeys {
    /**
     * Public and mutable; must match the target class name exactly.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.AddMoreContentViewModel";
}
