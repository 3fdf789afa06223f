package app.context;

import android.app.Application;

/**
 * The application component's only input: the application, from which its context and the
 * database are taken.
 */
public final class AppModule {
   private final Application application;

   public AppModule(Application application) {
      this.application = application;
   }

   Application getApplication() {
      return application;
   }
}
