/*
 * Produces CreationExtras when invoked: the default extras of the entry from
 * NavEntryAccessor.getParentEntry, with owner attached as Hilt's creation callback that takes a
 * VMF factory and returns the ViewModel.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import dagger.hilt.android.lifecycle.withCreationCallback

@PublishedApi
internal class HiltViewModelFactoryLazy<VMF : Any>(
    private val owner: (VMF) -> ViewModel,
    private val modelClass: Lazy<NavBackStackEntry>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return NavEntryAccessor.getParentEntry(modelClass).defaultViewModelCreationExtras
            .withCreationCallback(owner)
    }
}
