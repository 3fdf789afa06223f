/*
 * Parses the java.version system property on the first current() call and caches the result.
 */
package version

internal object CurrentVersion {

    private val lazyVersion = lazy { readSystemVersion() }

    fun current() = lazyVersion.value

    private fun readSystemVersion() =
        Version.parse(System.getProperty("java.version"))
}
