package app.context;

import android.content.Context;

public final class ContextProvider {
   private ContextProvider() {
   }

   /**
    * The application context, never an activity's.
    */
   public static Context provideContext(AppModule module) {
      return module.getApplication();
   }
}
