/*
 * Unwraps a Kotlin Lazy holding a NavBackStackEntry: each public getter forwards to its private
 * helper, which calls getValue(), so the entry is resolved on first access and the Lazy's value is
 * returned afterwards.
 */
package app.navigation;

import androidx.navigation.NavBackStackEntry;

import kotlin.Lazy;

public abstract class NavEntryAccessor {
    public static final NavBackStackEntry getEntry(Lazy<NavBackStackEntry> lazy) {
        return resolveEntry(lazy);
    }

    private static final NavBackStackEntry resolveEntry(Lazy<NavBackStackEntry> lazy) {
        return lazy.getValue();
    }

    public static final NavBackStackEntry getParentEntry(Lazy<NavBackStackEntry> lazy) {
        return resolveParentEntry(lazy);
    }

    private static final NavBackStackEntry resolveParentEntry(Lazy<NavBackStackEntry> lazy) {
        return lazy.getValue();
    }
}
