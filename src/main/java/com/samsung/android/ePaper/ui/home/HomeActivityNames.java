/*
 * Holds a public mutable static class-name string that any caller can reassign.
 */
package com.samsung.android.ePaper.ui.home;

public abstract class HomeActivityNames {
    public static String fragmentClassName = "com.samsung.android.ePaper.ui.home.BleViewModel";
}
