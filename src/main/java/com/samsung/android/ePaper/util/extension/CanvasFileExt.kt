package com.samsung.android.ePaper.util.extension

import android.content.Context
import java.io.File

/** Reads a text file bundled in assets, e.g. "template/<name>". */
fun Context.readAssetText(path: String): String =
    assets.open(path).bufferedReader().use { it.readText() }

/** Deletes the files directly in this folder whose names start with [prefix]. */
fun File.deleteFilesWithPrefix(prefix: String) {
    listFiles { file -> file.isFile && file.name.startsWith(prefix) }?.forEach { it.delete() }
}
