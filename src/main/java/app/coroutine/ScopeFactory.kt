package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

object ScopeFactory {
    /**
     * Each call builds a new scope; this object keeps none of them.
     */
    fun createScope(dispatcher: CoroutineDispatcher):CoroutineScope{
        // A new job combined with the given dispatcher
        val parentJob = SupervisorJob().plus(dispatcher)
        return CoroutineScope(parentJob)
    }
}
