package app.retained;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class ActivityRetainedLifecycleFactory {
   private ActivityRetainedLifecycleFactory() {
   }

   /**
    * Hilt's retained view model casts this lifecycle to RetainedLifecycleImpl when it is cleared,
    * so it must be one.
    */
   public static ActivityRetainedLifecycle createLifecycle() {
      return new RetainedLifecycleImpl();
   }
}
