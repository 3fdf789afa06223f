package com.samsung.android.ePaper.ui.feature.myContent.selectContent;

/** Fully qualified class name used as a lookup key. */
public abstract class SelectContentLookupKeys {
    /**
     * Not final; matched by text only, so renaming the target class silently breaks it.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.myContent.selectContent.SelectContentViewModel";
}
