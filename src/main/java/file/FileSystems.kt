/*
 * Holds process-wide file helpers: a file-system implementation chosen lazily, a resolver that
 * turns existing paths into canonical ones, the temp directory path and a Windows check. The
 * implementation is picked once, on first read of the lazy value, by probing for the NIO Files
 * class.
 */
package file

import java.io.FileNotFoundException

internal object FileSystems {

    private val lazyFileSystem = lazy { createFileSystem() }

    /**
     * Class.forName throws ClassNotFoundException when the class is absent, and that case selects
     * LegacyFileSystem.
     */
    private fun createFileSystem() =
        try {
            /**
             * Use the NIO implementation when java.nio.file.Files is available.
             */
            Class.forName("java.nio.file.Files")
            NioFileSystem()
        } catch (e: ClassNotFoundException) {
            LegacyFileSystem()
        }

    /**
     * Resolves an existing path to its canonical form.
     */
    val canonicalResolver: PathMapper = object : PathResolver {
        override fun resolve(path: Path): Path {
            // Checking existence first reports a missing path as FileNotFoundException carrying
            // its absolute path.
            if (!path.file.exists()) {
                throw FileNotFoundException(path.file.absolutePath)
            }

            return Path(path.file.canonicalFile)
        }
    }

    /**
     * Path of the system temporary directory.
     */
    val tempDir: Path = toPath(System.getProperty("java.io.tmpdir"))

    /**
     * False when os.name is unset; otherwise it is a case-sensitive substring match on Windows.
     */
    private val isWindows: Boolean = run {
        val operatingSystem = System.getProperty("os.name")
        (operatingSystem != null &&
                operatingSystem.contains("Windows"))
    }

    internal class LegacyFileSystem : FileSystem
}
