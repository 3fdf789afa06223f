/*
 * Shows a dialog that unlocks the factory menu after the user enters a password. The typed text
 * lives in remembered Compose state. On confirm, the text is hashed with sha256Hex and compared
 * with a hex hash stored as a string resource. On a match the dialog asks to close and then
 * reports success; otherwise it shows a short toast. The cancel button only calls
 * onDismissRequest.
 */
package app.devicedetail

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import logging.AppLogger
import app.resources.ResourceIds
import textfield.oneUITextField as OneUITextFieldContent
import com.samsung.core_ui.dialog.OneUiAlertDialogWithScopedSlots
import com.samsung.core_ui.dialog.OneUiButton as OneUiDialogButton
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.nio.charset.StandardCharsets

@Composable
fun FactoryMenuPassDialog(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    onPasswordPass: () -> Unit
) {
    // The text stays in remembered state while the composable is in composition, so it is not
    // cleared when isVisible changes.
    var password by remember { mutableStateOf("") }
    val context = LocalContext.current

    // The dialog's own dismiss request is a no-op, so only the cancel button or a matching
    // password calls onDismissRequest.
    OneUiAlertDialogWithScopedSlots(
        onDismissRequest = {},
        visible = isVisible,
        customContent = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A single-line field with a password keyboard type that opens the keyboard on
                // focus; each edit replaces the remembered text.
                OneUITextFieldContent(
                    value = password,
                    singleLine = true,
                    onValueChange = { it -> password = it },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        showKeyboardOnFocus = true
                    ),
                    placeholder = FactoryMenuTexts.passwordLabel(),
                )
            }

        },
        positiveButton = {
            LocalContext.current
            val onClickAction = remember(context, onDismissRequest, onPasswordPass) {
                {
                    // The entered password is accepted when its hash matches the stored one
                    if (sha256Hex(password) == context.getString(ResourceIds.factoryPasswordHash)) {
                        // Closing comes first and the success callback second, both only when the
                        // hashes are equal.
                        onDismissRequest()
                        onPasswordPass()
                    } else {
                        // On a mismatch the dialog stays open and the typed text is kept.
                        Toast.makeText(context, context.getString(ResourceIds.passwordIncorrect), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            OneUiDialogButton(
                modifier = Modifier.weight(1f),
                text = FactoryMenuTexts.confirmText(),
                onClick = onClickAction
            )
        },
        negativeButton = {
                OneUiDialogButton(
                    modifier = Modifier.weight(1f),
                    text = FactoryMenuTexts.cancelText(),
                    onClick = onDismissRequest
                )
        },
    )
}

/**
 * Returns the SHA-256 of the UTF-8 bytes of str as lowercase hex, two characters per byte, 64
 * characters in all. If the digest algorithm is unavailable, the error is logged and the builder
 * is returned with nothing appended.
 */
fun sha256Hex(str: String): String {
    val sha256 = StringBuilder()
    try {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(str.toByteArray(StandardCharsets.UTF_8))
        val byteData = digest.digest()
        for (b in byteData) {
            // Masking with 0xff turns a signed byte into 0..255, and adding 0x100 forces three hex
            // digits, so dropping the first keeps a zero-padded pair. For example, byte 10 gives
            // 266, which is "10a", then "0a", and byte -1 gives 511, which is "1ff", then "ff".
            sha256.append(Integer.toString((b.toInt() and 0xff) + 0x100, 16).substring(1))
        }
    } catch (e: NoSuchAlgorithmException) {
        AppLogger.logger.error(" getSHA256Hash  NoSuchAlgorithmException:" + e.message)
    }
    AppLogger.logger.debug("getSHA256Hash  done")

    return sha256.toString()
}
