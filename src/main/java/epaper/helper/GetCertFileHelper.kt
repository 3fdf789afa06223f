package epaper.helper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.samsung.android.ePaper.util.extension.findActivity

/**
 * The certificate file picker of the current activity, made once per composition; null when no
 * activity hosts the composition.
 */
@Composable
fun rememberGetCertFileHelper(): FilePicker? {
    val activity = LocalContext.current.findActivity()
    return remember { activity?.let { FilePicker(it) } }
}
