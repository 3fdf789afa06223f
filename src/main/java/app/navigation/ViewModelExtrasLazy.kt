/*
 * Yields the default CreationExtras of the entry NavEntryAccessor.getEntry returns, read again
 * each time it is invoked.
 */
package app.navigation

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

@PublishedApi
internal class ViewModelExtrasLazy(
    private val modelClass: Lazy<NavBackStackEntry>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = NavEntryAccessor.getEntry(modelClass).defaultViewModelCreationExtras
}
