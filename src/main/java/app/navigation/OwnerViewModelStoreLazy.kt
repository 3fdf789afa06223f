/*
 * Returns, on each invoke, the ViewModelStore of the entry NavEntryAccessor.getParentEntry gives,
 * so ViewModels are scoped to that entry.
 */
package app.navigation

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

@PublishedApi
internal class OwnerViewModelStoreLazy(
    private val modelClass: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = NavEntryAccessor.getParentEntry(modelClass).viewModelStore
}
