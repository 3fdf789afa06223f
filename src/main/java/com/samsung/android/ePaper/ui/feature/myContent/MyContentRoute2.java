/*
 * Route naming MyContentViewModel by its fully qualified class name, in a reassignable static
 * field.
 */
package com.samsung.android.ePaper.ui.feature.myContent;

public abstract class MyContentRoute2 {
    public static String route = "com.samsung.android.ePaper.ui.feature.myContent.MyContentViewModel";
}
