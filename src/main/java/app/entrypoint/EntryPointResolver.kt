/*
 * Fetches a Hilt entry point of the requested type from the application-level component, reached
 * through the given context's application context.
 */
package app.entrypoint

import android.content.Context
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

object EntryPointResolver {
    @JvmStatic
    fun <T : Any> resolve(context: Context, entryPoint: Class<T>): T {
        val applicationContext = context.applicationContext
        val appComponent = Contexts.getApplication(applicationContext)
        return EntryPoints.get(appComponent, entryPoint)
    }
}
