/*
 * Provides the shared Default dispatcher of kotlinx.coroutines, which is meant for CPU-bound work.
 */
package app.dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DefaultDispatcherModule {
   private DefaultDispatcherModule() {
   }

   public static CoroutineDispatcher provideDefaultDispatcher() {
      return Dispatchers.getDefault();
   }
}
