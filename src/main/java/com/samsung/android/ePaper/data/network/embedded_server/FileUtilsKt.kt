/*
 * Returns the size in bytes of a file, or 0 when it does not exist.
 */
package com.samsung.android.ePaper.data.network.embedded_server

import java.io.File

fun File.getFileSize(): Long =
    if (!exists()) {
        0L
    } else {
        this@getFileSize.length()
    }
