/*
 * Gives the ViewModelStore of the entry from NavEntryAccessor.getEntry, fetched on each invoke, so
 * ViewModels share that entry's scope.
 */
package app.navigation

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

@PublishedApi
internal class ViewModelStoreLazy(private val modelClass: Lazy<NavBackStackEntry>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = NavEntryAccessor.getEntry(modelClass).viewModelStore
}
