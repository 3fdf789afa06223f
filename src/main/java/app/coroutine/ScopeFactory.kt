package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.L_2
import kotlinx.coroutines.c1_2

object ScopeFactory {
    /**
     * Each call builds a new scope; this object keeps none of them.
     */
    fun createScope(dispatcher: L_2):CoroutineScope{
        // A new job combined with the given dispatcher
        val parentJob = c1_2.b().T(dispatcher)
        return CoroutineScope(parentJob)
    }
}
