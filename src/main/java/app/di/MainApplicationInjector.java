package app.di;

import com.samsung.android.ePaper.MainApplication;

/**
 * BaseApplication casts the application component to this type to inject MainApplication.
 */
public interface MainApplicationInjector {
   void inject(MainApplication mainApplication);
}
