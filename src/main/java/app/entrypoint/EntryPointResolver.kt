package app.entrypoint

import android.content.Context
import components.EntryPointLookup
import contexts.ApplicationContexts

object EntryPointResolver {
    @JvmStatic
    fun <T : Any> resolve(context: Context, entryPoint: Class<T>): T {
        // Always resolves from the application context, whatever kind of Context the caller passes
        // in.
        val applicationContext = context.applicationContext
        val appComponent = ApplicationContexts.findApplication(applicationContext)
        return EntryPointLookup.get(appComponent, entryPoint)
    }
}
