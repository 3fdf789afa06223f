/*
 * Reads the application out of AppModule through its package-private getter.
 */
package app.context;

import android.app.Application;

public final class ApplicationProvider {
   private ApplicationProvider() {
   }

   public static Application provideApplication(AppModule module) {
      return module.getApplication();
   }
}
