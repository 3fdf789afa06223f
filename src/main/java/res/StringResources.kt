package res

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** Compose's string lookup under the parameter name `resourceId` that its callers pass. */
@Composable
@ReadOnlyComposable
fun stringResource(@StringRes resourceId: Int, vararg formatArgs: Any): String =
    androidx.compose.ui.res.stringResource(resourceId, *formatArgs)
