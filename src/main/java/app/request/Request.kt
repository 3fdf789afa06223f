package app.request

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * A text to show: a string resource with its format values, or a text as it is.
 */
sealed interface Request {

    data class CodeRequest(
        @StringRes val code: Int,
        val values: Array<out Any> = emptyArray()
    ) : Request

    data class TextRequest(val text: String) : Request

    fun resolve(context: Context): String = when (this) {
        is CodeRequest -> context.getString(code, *values)
        is TextRequest -> text
    }

    @Composable
    fun asString(): String = resolve(LocalContext.current)

    /** [asString], under the name the device detail cards call it by. */
    @Composable
    fun resolve(): String = asString()
}
