package app.navigation;

import androidx.navigation.l_2;

import kotlin.Lazy;

/**
 * Both accessors only force the Lazy; the first call computes the entry and later calls reuse it.
 */
public abstract class NavEntryAccessor {
    public static final l_2 getEntry(Lazy<l_2> lazy) {
        return resolveEntry(lazy);
    }

    private static final l_2 resolveEntry(Lazy<l_2> lazy) {
        return lazy.getValue();
    }

    public static final l_2 getParentEntry(Lazy<l_2> lazy) {
        return resolveParentEntry(lazy);
    }

    private static final l_2 resolveParentEntry(Lazy<l_2> lazy) {
        return lazy.getValue();
    }
}
