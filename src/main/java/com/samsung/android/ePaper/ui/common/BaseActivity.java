/*
 * Wires Hilt injection into an activity. A listener registered in the constructor injects once the
 * context is available, and a lazily created ActivityComponentManager supplies the generated
 * component. A SavedStateHandleHolder is set up in onCreate and cleared in onDestroy. ViewModel
 * creation goes through Hilt's activity factory, which wraps the default one.
 */
package com.samsung.android.ePaper.ui.common;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseActivity extends FragmentActivity implements GeneratedComponentManager<Object> {
   private final Object componentLock = new Object();
   /**
    * Volatile so that the double-checked locking in getComponentManager sees a fully built manager
    * from any thread.
    */
   private volatile ActivityComponentManager componentManager;
   /**
    * Guards inject so that repeated context-available callbacks inject only once.
    */
   private boolean injected = false;
   private SavedStateHandleHolder retainedHolder;

   BaseActivity() {
      // Runs in the constructor so injection happens as soon as the context becomes available.
      this.registerInjectionListener();
   }

   // 컨텍스트가 준비되면 의존성 주입을 수행
   private void registerInjectionListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseActivity.this.inject();
         }
      });
   }

   private void initRetainedComponent() {
      // Skipped when the application is not a component manager; retainedHolder then stays null
      // and onDestroy does nothing.
      if(this.getApplication() instanceof GeneratedComponentManager) {
         this.retainedHolder = this.getComponentManager().getSavedStateHandleHolder();
         // Only an invalid holder receives the default ViewModel creation extras.
         if(this.retainedHolder.isInvalid()) {
            this.retainedHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public final ActivityComponentManager getComponentManager() {
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   /**
    * Needs the generated component to be a MainActivityInjector and this object to be a
    * MainActivity. The flag is set before the inject call.
    */
   protected void inject() {
      if(!this.injected) {
         this.injected = true;
         ((MainActivityInjector)this.generatedComponent()).inject((MainActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Called after super.onCreate, so the holder is prepared once the activity is created.
      this.initRetainedComponent();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Null when initRetainedComponent skipped setup.
      if(this.retainedHolder != null) {
         this.retainedHolder.clear();
      }

   }
}
