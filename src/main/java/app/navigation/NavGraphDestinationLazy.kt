/*
 * Resolves the back stack entry for destinationId through the fragment's NavController each time
 * it is invoked; getBackStackEntry throws IllegalArgumentException when that destination is not on
 * the back stack.
 */
package app.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

@PublishedApi
internal class NavGraphDestinationLazy(
    private val fragment: Fragment,
    @param:IdRes private val destinationId: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(destinationId)
}
