/*
 * Builds a ViewModelProvider.Factory when invoked, from the fragment's activity and the default
 * factory of the entry NavEntryAccessor.getEntry returns.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

@PublishedApi
internal class ActivityViewModelFactoryLazy(
    private val fragment: Fragment,
    private val modelClass: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException while the fragment is detached, so invoke
        // only after attachment.
        val activity = fragment.requireActivity()
        return HiltViewModelFactory(activity, NavEntryAccessor.getEntry(modelClass).defaultViewModelProviderFactory)
    }
}
