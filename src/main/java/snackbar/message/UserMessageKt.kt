/*
 * Turns a UserMessage into display text during composition; resource messages resolve through
 * stringResource with their format arguments.
 */
package snackbar.message

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
public fun UserMessage.asString():String {
    // Any other UserMessage type throws NoWhenBranchMatchedException.
    return when(this) {
        is UserMessage.FormattedMessage->stringResource(resourceId, *formatArgs)
        is UserMessage.PlainMessage -> value
        else -> throw NoWhenBranchMatchedException()
    }
}
