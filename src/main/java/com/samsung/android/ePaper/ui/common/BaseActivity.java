package com.samsung.android.ePaper.ui.common;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.p_2;
import androidx.lifecycle.G0_2;

public abstract class BaseActivity extends p_2 implements P5.b_2 {
   private final Object componentLock = new Object();
   private volatile N5.a_2 componentManager;
   private boolean injected = false;
   private N5.g_2 retainedHolder;

   /**
    * Registered at construction, so inject runs as soon as a context becomes available.
    */
   BaseActivity() {
      this.registerInjectionListener();
   }

   // 컨텍스트가 준비되면 의존성 주입을 수행
   private void registerInjectionListener() {
      this.U(new c.d_2() {
         @Override
         public void a(Context context) {
            BaseActivity.this.inject();
         }
      });
   }

   private void initRetainedComponent() {
      // Only then is retainedHolder set; otherwise it stays null and onDestroy skips release.
      if(this.getApplication() instanceof P5.b_2) {
         this.retainedHolder = this.getComponentManager().b();
         if(this.retainedHolder.b()) {
            this.retainedHolder.c(this.m());
         }
      }

   }

   @Override
   public final Object e() {
      return this.getComponentManager().e();
   }

   /**
    * Double-checked locking; volatile makes the instance built under the lock visible to other
    * threads.
    */
   public final N5.a_2 getComponentManager() {
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected N5.a_2 createComponentManager() {
      return new N5.a_2(this);
   }

   protected void inject() {
      // The flag limits injection to a single run even if the listener fires again.
      if(!this.injected) {
         this.injected = true;
         ((MainActivityInjector)this.e()).inject((MainActivity)P5.d_2.a(this));
      }

   }

   @Override
   public G0_2.c_2 l() {
      return M5.a_2.a(this, super.l());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initRetainedComponent();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Released after super.onDestroy, and only when onCreate created it.
      if(this.retainedHolder != null) {
         this.retainedHolder.a();
      }

   }
}
