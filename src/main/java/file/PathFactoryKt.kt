/*
 * Gives the platform path separator and wraps a string as a Path through File.
 */
package file

import java.io.File

val separator = File.separatorChar

fun toPath(path : String) =
    Path(File(path))
