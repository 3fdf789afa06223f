/*
 * Provides the shared IO dispatcher of kotlinx.coroutines, which is meant for blocking calls.
 */
package app.dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcherModule {
   private IoDispatcherModule() {
   }

   public static CoroutineDispatcher provideIoDispatcher() {
      return Dispatchers.getIO();
   }
}
