/*
 * Provides the Main dispatcher, which on Android runs coroutines on the UI thread.
 */
package app.dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class MainDispatcherModule {
   private MainDispatcherModule() {
   }

   public static CoroutineDispatcher provideMainDispatcher() {
      return Dispatchers.getMain();
   }
}
