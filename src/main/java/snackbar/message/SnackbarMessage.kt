/*
 * Builds snackbar requests. The factory fills in defaults: no action label, no dismiss action,
 * previous message kept, short duration and a result callback that does nothing. It returns a
 * SnackbarText that holds every setting together with the callback that receives the snackbar's
 * result.
 */
package snackbar.message

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult

interface SnackbarMessage {
    companion object Factory {
        fun create(
            userMessage:UserMessage,
            actionLabelMessage:UserMessage? =null,
            withDismissAction:Boolean =false,
            dismissPreviousMessage:Boolean =false,
            duration:SnackbarDuration =SnackbarDuration.Short,
            onSnackbarResult:(SnackbarResult) -> Unit ={ result -> ignoreResult(result) }
        ):SnackbarText =SnackbarText(
            userMessage=userMessage,
            actionLabelMessage=actionLabelMessage,
            withDismissAction=withDismissAction,
            dismissPreviousMessage=dismissPreviousMessage,
            duration=duration,
            onSnackbarResult=onSnackbarResult)

        /**
         * Default result handler; it drops the result, so callers that don't care need not pass a
         * lambda.
         */
        private fun ignoreResult(result:SnackbarResult) {
        }
    }

    data class SnackbarText(
        val userMessage:UserMessage,
        val actionLabelMessage:UserMessage?,
        val withDismissAction:Boolean,
        val dismissPreviousMessage:Boolean,
        val duration:SnackbarDuration,
        val onSnackbarResult:(SnackbarResult) -> Unit):SnackbarMessage {
        /**
         * Prints as Text(...) rather than SnackbarText(...), and the callback appears through its
         * own toString.
         */
        override fun toString():String =
            "Text(userMessage=$userMessage, actionLabelMessage=$actionLabelMessage, withDismissAction=$withDismissAction" +
                ", dismissPreviousMessage=$dismissPreviousMessage, duration=$duration, onSnackbarResult=$onSnackbarResult)"
    }
}
