package di;

import android.app.Application;

import app.context.AppModule;
import app.di.DaggerAppComponent;
import app.di.MainApplicationInjector;
import com.samsung.android.ePaper.MainApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds the application component, built once from an AppModule of this application, and injects
 * MainApplication before its onCreate runs. Hilt's runtime finds the component here: activities,
 * fragments and view models reach their own components through it.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
   private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
         () -> DaggerAppComponent.builder().setAppModule(new AppModule(BaseApplication.this)).build());

   private boolean injected = false;

   @Override
   public final ApplicationComponentManager componentManager() {
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public void onCreate() {
      this.inject();
      super.onCreate();
   }

   protected void inject() {
      // Once only, even if onCreate is called again.
      if (!this.injected) {
         this.injected = true;
         ((MainApplicationInjector) this.generatedComponent()).inject(UnsafeCasts.<MainApplication>unsafeCast(this));
      }
   }
}
