/*
 * Declares the single inject call that BaseActivity uses to inject a MainActivity.
 */
package com.samsung.android.ePaper.ui.common;

public interface MainActivityInjector {
   void inject(MainActivity activity);
}
