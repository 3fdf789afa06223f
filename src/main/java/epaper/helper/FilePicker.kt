/*
 * Opens the system document picker for certificate and key files and turns the chosen content URI
 * into a FileInfo. launch only sends the intent through a launcher the caller registered, so the
 * picked URI comes back in that launcher's callback, which then passes it to loadFileInfo.
 * loadFileInfo asks the content provider for the display name, then opens the URI twice, once for
 * text and once for raw bytes.
 */
package epaper.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import java.io.BufferedReader
import java.io.InputStreamReader
import logging.AppLogger
import model.FileInfo

class FilePicker(private val activity: Activity) {

    /**
     * Taken once from the activity; every query and stream open below goes through this resolver.
     */
    private val contentResolver = activity.contentResolver

    /**
     * Launch document picker.
     */
    fun launch(launcher: ActivityResultLauncher<Intent>) {
        openPicker(launcher)
    }

    private fun openPicker(launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
            "application/x-x509-ca-cert",
            "application/x-pkcs12",
            "application/x-pem-file",
        ))
        // Only a hint for the folder the picker starts in (Download on primary storage); the
        // picker may open somewhere else.
        intent.putExtra(
            DocumentsContract.EXTRA_INITIAL_URI,
            Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload")
        )

        launcher.launch(intent)
    }

    /**
     * Reads the name, text and bytes of the picked file.
     */
    fun loadFileInfo(uri: Uri): FileInfo {
        var result = FileInfo()

        // A null cursor or an empty one leaves fileName at its FileInfo default, and the text and
        // bytes are still read.
        contentResolver.query(uri, null, null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    val name = cursor.getString(nameIndex)
                    val size = cursor.getString(sizeIndex)

                    result = result.copy(fileName = name)
                    AppLogger.log("file name: $name, size: $size")
                }
            }

        val text = readText(uri)
        // The picked file may hold key material, so only its length is logged.
        AppLogger.log("file text length: ${text.length}")
        result = result.copy(fileText = text)

        result = result.copy(fileBytes = readBytes(uri).toList())

        return result
    }

    /**
     * readLine drops line terminators, so "a\nb" becomes "ab"; a URI that yields no stream gives
     * an empty string.
     */
    private fun readText(uri: Uri): String {
        val stringBuilder = StringBuilder()

        contentResolver.openInputStream(uri)?.use { inputStream ->
            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                var line: String? = reader.readLine()
                while (line != null) {
                    stringBuilder.append(line)
                    line = reader.readLine()
                }
            }
        }

        return stringBuilder.toString()
    }

    private fun readBytes(uri: Uri): ByteArray {
        // Falls back to an empty array when the resolver returns no stream.
        return contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: byteArrayOf()
    }
}
