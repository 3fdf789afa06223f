package functions

import androidx.compose.runtime.Composer

/**
 * A composable content block as the compiled Java classes hold it: invoked with the composer and
 * the change flags, like a compiled `@Composable () -> Unit`.
 */
interface ComposableContentLambda : Function2<Composer, Int, Unit>
