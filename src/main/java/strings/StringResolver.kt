package strings

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

/**
 * Reads a string resource in composition. [resolve], [resource] and [getString] are the names the
 * screens use for the same lookup; the forms with arguments fill the string's placeholders.
 */
object StringResolver {
    @JvmStatic
    @Composable
    @ReadOnlyComposable
    fun resolve(@StringRes id: Int): String = stringResource(id)

    @JvmStatic
    @Composable
    @ReadOnlyComposable
    fun resolve(@StringRes id: Int, vararg formatArgs: Any): String = stringResource(id, *formatArgs)

    @JvmStatic
    @Composable
    @ReadOnlyComposable
    fun resource(@StringRes id: Int): String = stringResource(id)

    @JvmStatic
    @Composable
    @ReadOnlyComposable
    fun resource(@StringRes id: Int, vararg formatArgs: Any): String = stringResource(id, *formatArgs)

    @JvmStatic
    @Composable
    @ReadOnlyComposable
    fun getString(@StringRes id: Int): String = stringResource(id)

    @JvmStatic
    @Composable
    @ReadOnlyComposable
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String = stringResource(id, *formatArgs)
}
