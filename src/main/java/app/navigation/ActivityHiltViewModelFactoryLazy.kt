/*
 * Supplies a ViewModelProvider.Factory when invoked: a HiltViewModelFactory for the fragment's
 * activity that falls back to the default factory of the entry NavEntryAccessor.getParentEntry
 * returns for the lazy.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

@PublishedApi
internal class ActivityHiltViewModelFactoryLazy(
    private val fragment: Fragment,
    private val modelClass: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        return HiltViewModelFactory(
            activity,
            NavEntryAccessor.getParentEntry(modelClass).defaultViewModelProviderFactory
        )
    }
}
